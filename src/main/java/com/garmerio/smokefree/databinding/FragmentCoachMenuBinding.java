package com.garmerio.smokefree.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a LinearLayout, and its only bound child is the menu RecyclerView.
 */
public final class FragmentCoachMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView coachMenuRecycler;

  public FragmentCoachMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView coachMenuRecycler) {
    this.rootView = rootView;
    this.coachMenuRecycler = coachMenuRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
