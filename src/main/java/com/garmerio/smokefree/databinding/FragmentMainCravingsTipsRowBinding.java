/*
 * Inflates or binds a row with a ConstraintLayout root around a nested RecyclerView, and throws
 * with the RecyclerView's resource name if it is missing.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentMainCravingsTipsRowBinding implements ViewBinding {
  /**
   * Public root field, also returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cravingsItemsTipsRecycler;

  public FragmentMainCravingsTipsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cravingsItemsTipsRecycler) {
    this.rootView = rootView;
    this.cravingsItemsTipsRecycler = cravingsItemsTipsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCravingsTipsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the row root, which bind casts.
    View root = inflater.inflate(R.layout.fragment_main_cravings_tips_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCravingsTipsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cravingsItemsTipsRecycler;
      // The RecyclerView must sit below the root; unlike the badge and health layouts, the root
      // here is not the list itself.
      RecyclerView cravingsItemsTipsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cravingsItemsTipsRecycler == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws.
      return new FragmentMainCravingsTipsRowBinding((ConstraintLayout) rootView,
          cravingsItemsTipsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
