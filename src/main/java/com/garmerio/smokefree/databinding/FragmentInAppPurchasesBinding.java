/*
 * Binds an inflated purchase screen with a ConstraintLayout root to nine required children: a
 * BillingDetailsView, two banner views, a WrapContentViewPager with its CircleIndicator, a
 * RecyclerView and three TextViews. bind searches for each by id in declaration order and passes
 * all of them to the constructor. If any is missing, it throws with the name of the first one it
 * could not find. The root stays private and is reached only through getRoot.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.billing.ui.BillingDetailsView;
import com.garmerio.smokefree.ui.custom.views.BlitzYourQuitPriceBannerView;
import com.garmerio.smokefree.ui.custom.views.UpgradeOfferBannerView;
import com.garmerio.smokefree.ui.custom.views.WrapContentViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentInAppPurchasesBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BillingDetailsView billingDetailsView;

  @NonNull
  public final BlitzYourQuitPriceBannerView iapsByqPriceBanner;

  @NonNull
  public final CircleIndicator iapsPageIndicator;

  @NonNull
  public final RecyclerView iapsPageReviews;

  @NonNull
  public final TextView iapsPageText1;

  @NonNull
  public final TextView iapsPageText2;

  @NonNull
  public final TextView iapsPageTitleReview;

  @NonNull
  public final WrapContentViewPager iapsViewpager;

  @NonNull
  public final UpgradeOfferBannerView upgradeOfferBannerView;

  /**
   * Trusts its arguments; only bind confirms that each view was found.
   */
  public FragmentInAppPurchasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BillingDetailsView billingDetailsView,
      @NonNull BlitzYourQuitPriceBannerView iapsByqPriceBanner,
      @NonNull CircleIndicator iapsPageIndicator, @NonNull RecyclerView iapsPageReviews,
      @NonNull TextView iapsPageText1, @NonNull TextView iapsPageText2,
      @NonNull TextView iapsPageTitleReview, @NonNull WrapContentViewPager iapsViewpager,
      @NonNull UpgradeOfferBannerView upgradeOfferBannerView) {
    this.rootView = rootView;
    this.billingDetailsView = billingDetailsView;
    this.iapsByqPriceBanner = iapsByqPriceBanner;
    this.iapsPageIndicator = iapsPageIndicator;
    this.iapsPageReviews = iapsPageReviews;
    this.iapsPageText1 = iapsPageText1;
    this.iapsPageText2 = iapsPageText2;
    this.iapsPageTitleReview = iapsPageTitleReview;
    this.iapsViewpager = iapsViewpager;
    this.upgradeOfferBannerView = upgradeOfferBannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInAppPurchasesBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, which is the missing one whenever the block is left by break.
    int id;
    // Checks run in the constructor's parameter order; reordering them changes which id is
    // reported for a layout with several children missing.
    missingId: {
      id = R.id.billingDetailsView;
      BillingDetailsView billingDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailsView == null) {
        break missingId;
      }

      id = R.id.iapsByqPriceBanner;
      BlitzYourQuitPriceBannerView iapsByqPriceBanner = ViewBindings.findChildViewById(rootView, id);
      if (iapsByqPriceBanner == null) {
        break missingId;
      }

      id = R.id.iapsPageIndicator;
      // findChildViewById is generic, so the result is cast to CircleIndicator on assignment; a
      // view of another type at this id throws ClassCastException rather than the missing-id
      // error.
      CircleIndicator iapsPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (iapsPageIndicator == null) {
        break missingId;
      }

      id = R.id.iapsPageReviews;
      RecyclerView iapsPageReviews = ViewBindings.findChildViewById(rootView, id);
      if (iapsPageReviews == null) {
        break missingId;
      }

      id = R.id.iapsPageText1;
      TextView iapsPageText1 = ViewBindings.findChildViewById(rootView, id);
      if (iapsPageText1 == null) {
        break missingId;
      }

      id = R.id.iapsPageText2;
      TextView iapsPageText2 = ViewBindings.findChildViewById(rootView, id);
      if (iapsPageText2 == null) {
        break missingId;
      }

      id = R.id.iapsPageTitleReview;
      TextView iapsPageTitleReview = ViewBindings.findChildViewById(rootView, id);
      if (iapsPageTitleReview == null) {
        break missingId;
      }

      id = R.id.iapsViewpager;
      WrapContentViewPager iapsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (iapsViewpager == null) {
        break missingId;
      }

      id = R.id.upgradeOfferBannerView;
      UpgradeOfferBannerView upgradeOfferBannerView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeOfferBannerView == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null.
      return new FragmentInAppPurchasesBinding((ConstraintLayout) rootView, billingDetailsView,
          iapsByqPriceBanner, iapsPageIndicator, iapsPageReviews, iapsPageText1, iapsPageText2,
          iapsPageTitleReview, iapsViewpager, upgradeOfferBannerView);
    }
    // Example: if the layout lacks iapsPageText2, the five earlier checks pass, id holds
    // R.id.iapsPageText2, and the message ends in "id/iapsPageText2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
