package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmerio.smokefree.pro.ui.UpgradeOfferCardView;

/**
 * A upgrade offer card component binding.
 */
public final class ViewDashboardUpgradeContainerBinding implements ViewBinding {
  @NonNull
  public final UpgradeOfferCardView rootView;

  @NonNull
  public final UpgradeOfferCardView dashboardOfferCard;

  /**
   * Root and offer card share UpgradeOfferCardView, so both arguments type-check in either order;
   * keep root first.
   */
  public ViewDashboardUpgradeContainerBinding(@NonNull UpgradeOfferCardView rootView,
      @NonNull UpgradeOfferCardView dashboardOfferCard) {
    this.rootView = rootView;
    this.dashboardOfferCard = dashboardOfferCard;
  }

  /**
   * Returns rootView, not dashboardOfferCard.
   */
  @Override
  @NonNull
  public UpgradeOfferCardView getRoot() {
    return rootView;
  }
}
