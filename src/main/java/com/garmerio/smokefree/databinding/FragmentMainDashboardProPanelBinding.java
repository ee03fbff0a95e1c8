package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainDashboardProPanelBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton fragmentMainDashboardProFull;

  @NonNull
  public final MaterialButton fragmentMainDashboardProWeekly;

  @NonNull
  public final MaterialButton fragmentMainDashboardProWhy;

  /**
   * The full, weekly and why buttons are all MaterialButton, so their order in the call alone
   * decides which field gets which view.
   */
  public FragmentMainDashboardProPanelBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton fragmentMainDashboardProFull,
      @NonNull MaterialButton fragmentMainDashboardProWeekly,
      @NonNull MaterialButton fragmentMainDashboardProWhy) {
    this.rootView = rootView;
    this.fragmentMainDashboardProFull = fragmentMainDashboardProFull;
    this.fragmentMainDashboardProWeekly = fragmentMainDashboardProWeekly;
    this.fragmentMainDashboardProWhy = fragmentMainDashboardProWhy;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
