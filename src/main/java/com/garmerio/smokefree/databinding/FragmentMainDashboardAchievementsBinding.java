package com.garmerio.smokefree.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds direct references to the views of the achievements card, so callers avoid repeated view
 * lookups. Every field is final and set only by the constructor.
 */
public final class FragmentMainDashboardAchievementsBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView dashboardBadgeBranding;

  @NonNull
  public final MaterialCardView dashboardBadgeCard;

  @NonNull
  public final MaterialButton dashboardBadgeExplore;

  @NonNull
  public final AppCompatImageView dashboardBadgeShare;

  @NonNull
  public final LinearLayout dashboardBadgesContainer;

  public FragmentMainDashboardAchievementsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView dashboardBadgeBranding, @NonNull MaterialCardView dashboardBadgeCard,
      @NonNull MaterialButton dashboardBadgeExplore,
      @NonNull AppCompatImageView dashboardBadgeShare,
      @NonNull LinearLayout dashboardBadgesContainer) {
    this.rootView = rootView;
    this.dashboardBadgeBranding = dashboardBadgeBranding;
    this.dashboardBadgeCard = dashboardBadgeCard;
    this.dashboardBadgeExplore = dashboardBadgeExplore;
    this.dashboardBadgeShare = dashboardBadgeShare;
    this.dashboardBadgesContainer = dashboardBadgesContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
