package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The largest dashboard card binding: seven TextViews and one share ImageView under a card root.
 */
public final class FragmentMainDashboardProgressBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView fragmentMainDashboardProgressBranding;

  @NonNull
  public final TextView fragmentMainDashboardProgressCravingResisted;

  @NonNull
  public final TextView fragmentMainDashboardProgressLifeRegained;

  @NonNull
  public final TextView fragmentMainDashboardProgressLifeRegainedTitle;

  @NonNull
  public final TextView fragmentMainDashboardProgressNotSmoked;

  @NonNull
  public final ImageView fragmentMainDashboardProgressShare;

  @NonNull
  public final TextView fragmentMainDashboardProgressTimeNotSmoking;

  @NonNull
  public final TextView fragmentMainDashboardProgressTimeNotSmokingTitle;

  /**
   * After rootView, the parameters are in alphabetical order of their names, with the share
   * ImageView among them. Runs of TextView parameters let a misordered call compile cleanly. Each
   * value label and its Title partner would then swap silently.
   */
  public FragmentMainDashboardProgressBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView fragmentMainDashboardProgressBranding,
      @NonNull TextView fragmentMainDashboardProgressCravingResisted,
      @NonNull TextView fragmentMainDashboardProgressLifeRegained,
      @NonNull TextView fragmentMainDashboardProgressLifeRegainedTitle,
      @NonNull TextView fragmentMainDashboardProgressNotSmoked,
      @NonNull ImageView fragmentMainDashboardProgressShare,
      @NonNull TextView fragmentMainDashboardProgressTimeNotSmoking,
      @NonNull TextView fragmentMainDashboardProgressTimeNotSmokingTitle) {
    this.rootView = rootView;
    this.fragmentMainDashboardProgressBranding = fragmentMainDashboardProgressBranding;
    this.fragmentMainDashboardProgressCravingResisted = fragmentMainDashboardProgressCravingResisted;
    this.fragmentMainDashboardProgressLifeRegained = fragmentMainDashboardProgressLifeRegained;
    this.fragmentMainDashboardProgressLifeRegainedTitle = fragmentMainDashboardProgressLifeRegainedTitle;
    this.fragmentMainDashboardProgressNotSmoked = fragmentMainDashboardProgressNotSmoked;
    this.fragmentMainDashboardProgressShare = fragmentMainDashboardProgressShare;
    this.fragmentMainDashboardProgressTimeNotSmoking = fragmentMainDashboardProgressTimeNotSmoking;
    this.fragmentMainDashboardProgressTimeNotSmokingTitle = fragmentMainDashboardProgressTimeNotSmokingTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
