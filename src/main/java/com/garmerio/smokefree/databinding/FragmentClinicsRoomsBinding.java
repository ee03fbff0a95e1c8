package com.garmerio.smokefree.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root and clinicRoomsContainer are both SwipeRefreshLayout fields. clinicRoomsEmptyView is a
 * nested binding, not a view.
 */
public final class FragmentClinicsRoomsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout clinicRoomsContainer;

  @NonNull
  public final ClinicsEmptyViewBinding clinicRoomsEmptyView;

  @NonNull
  public final ProgressBar clinicRoomsProgressBar;

  @NonNull
  public final RecyclerView clinicRoomsRecyclerView;

  /**
   * The first two parameters share a type, so their order decides which one getRoot returns.
   */
  public FragmentClinicsRoomsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout clinicRoomsContainer,
      @NonNull ClinicsEmptyViewBinding clinicRoomsEmptyView,
      @NonNull ProgressBar clinicRoomsProgressBar,
      @NonNull RecyclerView clinicRoomsRecyclerView) {
    this.rootView = rootView;
    this.clinicRoomsContainer = clinicRoomsContainer;
    this.clinicRoomsEmptyView = clinicRoomsEmptyView;
    this.clinicRoomsProgressBar = clinicRoomsProgressBar;
    this.clinicRoomsRecyclerView = clinicRoomsRecyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
