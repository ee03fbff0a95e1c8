package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binds the missions promo, exposing only its root and the explore button.
 */
public final class FragmentMainMissionsPromoBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final MaterialButton missionPromoExplore;

  public FragmentMainMissionsPromoBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialButton missionPromoExplore) {
    this.rootView = rootView;
    this.missionPromoExplore = missionPromoExplore;
  }

  /**
   * Returns the ConstraintLayout root given at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
