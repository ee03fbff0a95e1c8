package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the vape redeem offer screen: coupon input, check and action buttons, title and
 * description texts, a progress bar, and an error contact group with its own button.
 */
public final class FragmentVapeRedeemOfferBinding implements ViewBinding {
  /**
   * Private. Reach the scroll view through getRoot().
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final MaterialButton offerCheckBtn;

  @NonNull
  public final LinearLayout offerContainer;

  @NonNull
  public final AppCompatEditText offerCouponText;

  @NonNull
  public final MaterialButton vapeActionBtn;

  @NonNull
  public final TextView vapeOfferDescription;

  @NonNull
  public final TextView vapeOfferTitle;

  @NonNull
  public final MaterialButton vapeRedeemErrorContact;

  @NonNull
  public final ConstraintLayout vapeRedeemErrorContactGroup;

  @NonNull
  public final ProgressBar vapeRedeemProgressBar;

  /**
   * Twelve arguments with shared types: two ImageViews, three MaterialButtons and two TextViews.
   * Any same-typed pair passed in swapped order compiles, so follow this list.
   */
  public FragmentVapeRedeemOfferBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView emailIcon,
      @NonNull MaterialButton offerCheckBtn, @NonNull LinearLayout offerContainer,
      @NonNull AppCompatEditText offerCouponText, @NonNull MaterialButton vapeActionBtn,
      @NonNull TextView vapeOfferDescription, @NonNull TextView vapeOfferTitle,
      @NonNull MaterialButton vapeRedeemErrorContact,
      @NonNull ConstraintLayout vapeRedeemErrorContactGroup,
      @NonNull ProgressBar vapeRedeemProgressBar) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.emailIcon = emailIcon;
    this.offerCheckBtn = offerCheckBtn;
    this.offerContainer = offerContainer;
    this.offerCouponText = offerCouponText;
    this.vapeActionBtn = vapeActionBtn;
    this.vapeOfferDescription = vapeOfferDescription;
    this.vapeOfferTitle = vapeOfferTitle;
    this.vapeRedeemErrorContact = vapeRedeemErrorContact;
    this.vapeRedeemErrorContactGroup = vapeRedeemErrorContactGroup;
    this.vapeRedeemProgressBar = vapeRedeemProgressBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
