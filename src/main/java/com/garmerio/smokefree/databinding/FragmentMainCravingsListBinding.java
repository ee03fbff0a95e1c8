package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * List screen with its add button and RecyclerView. The root is private, so callers needing the
 * whole layout go through getRoot().
 */
public final class FragmentMainCravingsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton cravingListFabAdd;

  @NonNull
  public final RecyclerView cravingsList;

  public FragmentMainCravingsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton cravingListFabAdd, @NonNull RecyclerView cravingsList) {
    this.rootView = rootView;
    this.cravingListFabAdd = cravingListFabAdd;
    this.cravingsList = cravingsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
