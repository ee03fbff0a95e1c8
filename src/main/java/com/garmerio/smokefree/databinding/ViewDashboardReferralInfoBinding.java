package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmerio.smokefree.dashboard.ui.DashboardCardView;

/**
 * A view referral info card component binding for the dashboard.
 */
public final class ViewDashboardReferralInfoBinding implements ViewBinding {
  @NonNull
  public final DashboardCardView rootView;

  @NonNull
  public final DashboardCardView dashboardReferralInfoCard;

  /**
   * Root and card share the type DashboardCardView, so the compiler cannot catch them passed in
   * swapped order.
   */
  public ViewDashboardReferralInfoBinding(@NonNull DashboardCardView rootView,
      @NonNull DashboardCardView dashboardReferralInfoCard) {
    this.rootView = rootView;
    this.dashboardReferralInfoCard = dashboardReferralInfoCard;
  }

  /**
   * Returns rootView, not dashboardReferralInfoCard.
   */
  @Override
  @NonNull
  public DashboardCardView getRoot() {
    return rootView;
  }
}
