/*
 * Inflates or binds a card row with a MaterialCardView root and one MaterialButton, and throws
 * with that button's resource name if it is not found.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainCravingsFavouriteRowBinding implements ViewBinding {
  /**
   * Public field; getRoot returns the same card.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton cravingsFavouriteCardExplore;

  public FragmentMainCravingsFavouriteRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton cravingsFavouriteCardExplore) {
    this.rootView = rootView;
    this.cravingsFavouriteCardExplore = cravingsFavouriteCardExplore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCravingsFavouriteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, so the returned view is the card; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_cravings_favourite_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCravingsFavouriteRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is a single required child, yet the labelled block is kept, so the throw path
      // matches the other bindings.
      id = R.id.cravingsFavouriteCardExplore;
      MaterialButton cravingsFavouriteCardExplore = ViewBindings.findChildViewById(rootView, id);
      if (cravingsFavouriteCardExplore == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws.
      return new FragmentMainCravingsFavouriteRowBinding((MaterialCardView) rootView,
          cravingsFavouriteCardExplore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
