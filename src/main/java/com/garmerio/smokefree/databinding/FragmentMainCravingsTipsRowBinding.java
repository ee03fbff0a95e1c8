package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Row wrapping cravingsItemsTipsRecycler in a ConstraintLayout root that is public as well as
 * returned by getRoot().
 */
public final class FragmentMainCravingsTipsRowBinding implements ViewBinding {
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
}
