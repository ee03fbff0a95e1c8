/*
 * Holds a root ConstraintLayout with a RecyclerView and a ProgressBar, all supplied through the
 * constructor. No view is looked up here, so nothing checks that the list and the progress bar
 * belong to the root; getRoot returns the stored root.
 */
package com.garmerio.smokefree.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerWallOfFame;

  @NonNull
  public final ProgressBar wofProgressBar;

  public FragmentWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerWallOfFame, @NonNull ProgressBar wofProgressBar) {
    this.rootView = rootView;
    this.recyclerWallOfFame = recyclerWallOfFame;
    this.wofProgressBar = wofProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
