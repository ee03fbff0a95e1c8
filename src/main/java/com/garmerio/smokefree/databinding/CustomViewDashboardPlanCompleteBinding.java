package com.garmerio.smokefree.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmerio.smokefree.dashboard.ui.CheckInView;

public final class CustomViewDashboardPlanCompleteBinding implements ViewBinding {
  @NonNull
  public final CheckInView planCompleteView;

  /**
   * The ImageView root is accepted but not stored. Only planCompleteView is kept.
   */
  public CustomViewDashboardPlanCompleteBinding(@NonNull ImageView rootView,
      @NonNull CheckInView planCompleteView) {
    this.planCompleteView = planCompleteView;
  }

}
