package com.garmerio.smokefree.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A stop smoking card component binding for the dashboard.
 */
public final class ViewDashboardStopSmokingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dashboardPlanContainer;

  /**
   * Both arguments are LinearLayouts; order alone decides which becomes the root and which the
   * plan container, so swapping them compiles but misbinds.
   */
  public ViewDashboardStopSmokingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dashboardPlanContainer) {
    this.rootView = rootView;
    this.dashboardPlanContainer = dashboardPlanContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
