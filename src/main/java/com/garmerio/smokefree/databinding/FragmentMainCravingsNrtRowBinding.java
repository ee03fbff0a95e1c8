package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Row with a single explore button. rootView is public, so it is reachable without calling
 * getRoot().
 */
public final class FragmentMainCravingsNrtRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton nrtExploreBtn;

  public FragmentMainCravingsNrtRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton nrtExploreBtn) {
    this.rootView = rootView;
    this.nrtExploreBtn = nrtExploreBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
