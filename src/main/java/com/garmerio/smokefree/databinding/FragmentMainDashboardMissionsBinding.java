package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The root is a ConstraintLayout rather than a card, and dashboardMissionsCard is a separate
 * ConstraintLayout field.
 */
public final class FragmentMainDashboardMissionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dashboardMissionsCard;

  @NonNull
  public final TextView dashboardMissionsDay;

  @NonNull
  public final TextView dashboardMissionsDescription;

  @NonNull
  public final MaterialButton dashboardMissionsExplore;

  @NonNull
  public final ImageView dashboardMissionsImage;

  @NonNull
  public final TextView dashboardMissionsTitle;

  @NonNull
  public final ImageView missionCompleteImage;

  /**
   * rootView and dashboardMissionsCard share a type, as do the three TextViews and the two
   * ImageViews. A swapped argument compiles and binds the wrong view, so keep the order fixed.
   */
  public FragmentMainDashboardMissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dashboardMissionsCard, @NonNull TextView dashboardMissionsDay,
      @NonNull TextView dashboardMissionsDescription,
      @NonNull MaterialButton dashboardMissionsExplore, @NonNull ImageView dashboardMissionsImage,
      @NonNull TextView dashboardMissionsTitle, @NonNull ImageView missionCompleteImage) {
    this.rootView = rootView;
    this.dashboardMissionsCard = dashboardMissionsCard;
    this.dashboardMissionsDay = dashboardMissionsDay;
    this.dashboardMissionsDescription = dashboardMissionsDescription;
    this.dashboardMissionsExplore = dashboardMissionsExplore;
    this.dashboardMissionsImage = dashboardMissionsImage;
    this.dashboardMissionsTitle = dashboardMissionsTitle;
    this.missionCompleteImage = missionCompleteImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
