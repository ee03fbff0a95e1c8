/*
 * Binds the vape offer redemption screen under a NestedScrollView root: close and email icons, an
 * offer container, a coupon entry field with a check button, an action button, title and
 * description texts, an error contact button with its ConstraintLayout group, and a progress bar.
 * inflate builds the tree from R.layout.fragment_vape_redeem_offer and calls bind, which resolves
 * eleven IDs in order and throws at the first one missing. After every lookup succeeds, the root
 * is cast and stored privately for getRoot.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentVapeRedeemOfferBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final MaterialButton offerCheckBtn;

  /**
   * Looked up as offer_container; the IDs close_btn, offer_container, vape_offer_description and
   * vape_offer_title are snake case while the rest match their camelCase fields, so the field name
   * alone does not give the ID.
   */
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

  /**
   * The error contact button and vapeRedeemErrorContactGroup are bound as separate fields, so the
   * button can be reached directly without searching the group.
   */
  @NonNull
  public final MaterialButton vapeRedeemErrorContact;

  @NonNull
  public final ConstraintLayout vapeRedeemErrorContactGroup;

  @NonNull
  public final ProgressBar vapeRedeemProgressBar;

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

  @NonNull
  public static FragmentVapeRedeemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root matching layout params; attachment happens
    // only in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vape_redeem_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVapeRedeemOfferBinding bind(@NonNull View rootView) {
    int id;
    // id is updated ahead of each lookup; if offerCouponText is the first view missing, the four
    // lookups before it have run, the six after it are skipped and the message names
    // offerCouponText.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.offerCheckBtn;
      MaterialButton offerCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (offerCheckBtn == null) {
        break missingId;
      }

      id = R.id.offer_container;
      LinearLayout offerContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerContainer == null) {
        break missingId;
      }

      id = R.id.offerCouponText;
      AppCompatEditText offerCouponText = ViewBindings.findChildViewById(rootView, id);
      if (offerCouponText == null) {
        break missingId;
      }

      id = R.id.vapeActionBtn;
      MaterialButton vapeActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (vapeActionBtn == null) {
        break missingId;
      }

      id = R.id.vape_offer_description;
      TextView vapeOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (vapeOfferDescription == null) {
        break missingId;
      }

      id = R.id.vape_offer_title;
      TextView vapeOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (vapeOfferTitle == null) {
        break missingId;
      }

      id = R.id.vapeRedeemErrorContact;
      MaterialButton vapeRedeemErrorContact = ViewBindings.findChildViewById(rootView, id);
      if (vapeRedeemErrorContact == null) {
        break missingId;
      }

      id = R.id.vapeRedeemErrorContactGroup;
      ConstraintLayout vapeRedeemErrorContactGroup = ViewBindings.findChildViewById(rootView, id);
      if (vapeRedeemErrorContactGroup == null) {
        break missingId;
      }

      id = R.id.vapeRedeemProgressBar;
      ProgressBar vapeRedeemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vapeRedeemProgressBar == null) {
        break missingId;
      }

      // The root is cast only once all eleven children are found, so a wrong root class throws
      // ClassCastException rather than the missing-view error.
      return new FragmentVapeRedeemOfferBinding((NestedScrollView) rootView, closeBtn, emailIcon,
          offerCheckBtn, offerContainer, offerCouponText, vapeActionBtn, vapeOfferDescription,
          vapeOfferTitle, vapeRedeemErrorContact, vapeRedeemErrorContactGroup,
          vapeRedeemProgressBar);
    }
    // getResourceName turns the failing numeric ID into its resource name, so the message ends
    // with a name such as id/vape_offer_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
