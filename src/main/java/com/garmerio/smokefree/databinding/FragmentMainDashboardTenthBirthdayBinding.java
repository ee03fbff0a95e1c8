package com.garmerio.smokefree.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainDashboardTenthBirthdayBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView cardCloseBtn;

  @NonNull
  public final MaterialButton dashboardBirthdaySupport;

  /**
   * rootView is the last parameter here, not the first. All three arguments have distinct types,
   * so a misordered call fails to compile.
   */
  public FragmentMainDashboardTenthBirthdayBinding(@NonNull ImageView cardCloseBtn,
      @NonNull MaterialButton dashboardBirthdaySupport, @NonNull MaterialCardView rootView) {
    this.rootView = rootView;
    this.cardCloseBtn = cardCloseBtn;
    this.dashboardBirthdaySupport = dashboardBirthdaySupport;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
