package com.garmerio.smokefree.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the empty-mission state, which exposes only its root and the noMissionAppearDate text.
 */
public final class FragmentMainMissionEmptyBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView noMissionAppearDate;

  public FragmentMainMissionEmptyBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView noMissionAppearDate) {
    this.rootView = rootView;
    this.noMissionAppearDate = noMissionAppearDate;
  }

  /**
   * Returns the root passed to the constructor, unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
