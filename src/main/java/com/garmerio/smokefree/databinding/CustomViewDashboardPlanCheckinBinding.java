package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.garmerio.smokefree.dashboard.ui.CheckInView;

/**
 * Dashboard plan check-in card: close button, call-to-action, title, subtitle and a CheckInView.
 */
public final class CustomViewDashboardPlanCheckinBinding implements ViewBinding {
  @NonNull
  public final ImageView planCheckInCloseBtn;

  @NonNull
  public final MaterialButton planCheckInCta;

  @NonNull
  public final TextView planCheckInSubtitle;

  @NonNull
  public final TextView planCheckInTitle;

  @NonNull
  public final CheckInView planCheckInView;

  /**
   * The views are stored as is. planCheckInView must be the app's own CheckInView type, not a
   * plain view.
   */
  public CustomViewDashboardPlanCheckinBinding(@NonNull ImageView planCheckInCloseBtn,
      @NonNull MaterialButton planCheckInCta, @NonNull TextView planCheckInSubtitle,
      @NonNull TextView planCheckInTitle, @NonNull CheckInView planCheckInView) {
    this.planCheckInCloseBtn = planCheckInCloseBtn;
    this.planCheckInCta = planCheckInCta;
    this.planCheckInSubtitle = planCheckInSubtitle;
    this.planCheckInTitle = planCheckInTitle;
    this.planCheckInView = planCheckInView;
  }

}
