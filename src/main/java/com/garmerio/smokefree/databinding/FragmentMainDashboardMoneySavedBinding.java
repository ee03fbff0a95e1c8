package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the money-saved card; the views are fixed at construction and never reassigned.
 */
public final class FragmentMainDashboardMoneySavedBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView fragmentMainDashboardMoneyBrand;

  @NonNull
  public final MaterialCardView fragmentMainDashboardMoneyCard;

  @NonNull
  public final MaterialButton fragmentMainDashboardMoneyExplore;

  @NonNull
  public final TextView fragmentMainDashboardMoneyPerYear;

  @NonNull
  public final ImageView fragmentMainDashboardMoneyShare;

  @NonNull
  public final TextView fragmentMainDashboardMoneyTotal;

  public FragmentMainDashboardMoneySavedBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView fragmentMainDashboardMoneyBrand,
      @NonNull MaterialCardView fragmentMainDashboardMoneyCard,
      @NonNull MaterialButton fragmentMainDashboardMoneyExplore,
      @NonNull TextView fragmentMainDashboardMoneyPerYear,
      @NonNull ImageView fragmentMainDashboardMoneyShare,
      @NonNull TextView fragmentMainDashboardMoneyTotal) {
    this.rootView = rootView;
    this.fragmentMainDashboardMoneyBrand = fragmentMainDashboardMoneyBrand;
    this.fragmentMainDashboardMoneyCard = fragmentMainDashboardMoneyCard;
    this.fragmentMainDashboardMoneyExplore = fragmentMainDashboardMoneyExplore;
    this.fragmentMainDashboardMoneyPerYear = fragmentMainDashboardMoneyPerYear;
    this.fragmentMainDashboardMoneyShare = fragmentMainDashboardMoneyShare;
    this.fragmentMainDashboardMoneyTotal = fragmentMainDashboardMoneyTotal;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
