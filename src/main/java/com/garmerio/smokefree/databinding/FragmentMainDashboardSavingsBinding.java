package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainDashboardSavingsBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView dashboardSavingsCard;

  @NonNull
  public final MaterialButton dashboardSavingsExplore;

  /**
   * The root and dashboardSavingsCard are both MaterialCardView. The root must come first, because
   * getRoot returns that argument.
   */
  public FragmentMainDashboardSavingsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView dashboardSavingsCard,
      @NonNull MaterialButton dashboardSavingsExplore) {
    this.rootView = rootView;
    this.dashboardSavingsCard = dashboardSavingsCard;
    this.dashboardSavingsExplore = dashboardSavingsExplore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
