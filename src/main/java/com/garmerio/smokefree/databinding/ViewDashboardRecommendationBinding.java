package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * A view recommendation banner component binding for the dashboard.
 */
public final class ViewDashboardRecommendationBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton dashboardRecommendBtn;

  /**
   * Takes the root card first, then its single button; both are stored as given and never
   * reassigned.
   */
  public ViewDashboardRecommendationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton dashboardRecommendBtn) {
    this.rootView = rootView;
    this.dashboardRecommendBtn = dashboardRecommendBtn;
  }

  /**
   * Returns the card, not the button.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
