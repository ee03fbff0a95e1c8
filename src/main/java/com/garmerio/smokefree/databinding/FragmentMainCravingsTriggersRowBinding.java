/*
 * Inflates or binds a row whose root is a MaterialCardView containing another MaterialCardView and
 * a MaterialButton. It throws with the resource name of the first missing child.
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

public final class FragmentMainCravingsTriggersRowBinding implements ViewBinding {
  /**
   * Public; a different view from dashboardTriggersCard, even though both are cards.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView dashboardTriggersCard;

  @NonNull
  public final MaterialButton dashboardTriggersExplore;

  public FragmentMainCravingsTriggersRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView dashboardTriggersCard,
      @NonNull MaterialButton dashboardTriggersExplore) {
    this.rootView = rootView;
    this.dashboardTriggersCard = dashboardTriggersCard;
    this.dashboardTriggersExplore = dashboardTriggersExplore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCravingsTriggersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the outer card, which bind casts.
    View root = inflater.inflate(R.layout.fragment_main_cravings_triggers_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCravingsTriggersRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dashboardTriggersCard;
      // findChildViewById searches only below the root, so this id on the outer card itself would
      // not satisfy the lookup; the inner card must carry it.
      MaterialCardView dashboardTriggersCard = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTriggersCard == null) {
        break missingId;
      }

      id = R.id.dashboardTriggersExplore;
      MaterialButton dashboardTriggersExplore = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTriggersExplore == null) {
        break missingId;
      }

      // The outer root must be a MaterialCardView, or this cast throws ClassCastException.
      return new FragmentMainCravingsTriggersRowBinding((MaterialCardView) rootView,
          dashboardTriggersCard, dashboardTriggersExplore);
    }
    // If both children are missing, the message names dashboardTriggersCard because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
