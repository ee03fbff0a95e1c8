/*
 * Binds a layout whose root, and only view, is a RecyclerView. bind rejects null with a
 * NullPointerException, casts the root and stores it. getRoot then returns that list.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentMissionDashboardBinding implements ViewBinding {
  @NonNull
  public final RecyclerView fragmentMissionsList;

  public FragmentMissionDashboardBinding(@NonNull RecyclerView fragmentMissionsList) {
    this.fragmentMissionsList = fragmentMissionsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return fragmentMissionsList;
  }

  @NonNull
  public static FragmentMissionDashboardBinding bind(@NonNull View rootView) {
    // Without this check, casting null succeeds and the binding would hold a null root. The
    // explicit throw stops that with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    return new FragmentMissionDashboardBinding((RecyclerView) rootView);
  }
}
