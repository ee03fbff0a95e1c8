/*
 * Binds a promo layout whose ConstraintLayout root holds one required button, missionPromoExplore.
 * inflate and bind both return a binding only after that button is found below the root. Otherwise
 * they throw a NullPointerException naming the ID.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMainMissionsPromoBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Looked up among the root's descendants by bind, so it is a separate view from rootView.
   */
  @NonNull public final MaterialButton missionPromoExplore;

  public FragmentMainMissionsPromoBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialButton missionPromoExplore) {
    this.rootView = rootView;
    this.missionPromoExplore = missionPromoExplore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMissionsPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_main_missions_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMissionsPromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.missionPromoExplore;
      MaterialButton missionPromoExplore = ViewBindings.findChildViewById(rootView, id);
      if (missionPromoExplore == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here after the button
      // lookup succeeds.
      return new FragmentMainMissionsPromoBinding((ConstraintLayout) rootView, missionPromoExplore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
