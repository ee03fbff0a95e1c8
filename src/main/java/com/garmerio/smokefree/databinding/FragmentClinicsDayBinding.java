package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a RecyclerView kept apart from recyclerClinicDay, and getRoot returns the
 * root.
 */
public final class FragmentClinicsDayBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerClinicDay;

  public FragmentClinicsDayBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerClinicDay) {
    this.rootView = rootView;
    this.recyclerClinicDay = recyclerClinicDay;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
