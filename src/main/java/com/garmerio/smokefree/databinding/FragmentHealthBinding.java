package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Root and recyclerHealth are both RecyclerView fields. Callers reach the root only through
 * getRoot(), since that field is private.
 */
public final class FragmentHealthBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerHealth;

  public FragmentHealthBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerHealth) {
    this.rootView = rootView;
    this.recyclerHealth = recyclerHealth;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
