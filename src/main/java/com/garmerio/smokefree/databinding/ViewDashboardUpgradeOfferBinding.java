/*
 * Binds the upgrade offer layout, whose ConstraintLayout root is stored as offerLayout and
 * returned by getRoot. It offers only bind, so callers pass an already inflated tree. bind
 * resolves eight children in a fixed order and throws on the first missing one. They are a close
 * image, a check button, an image, three text views, and a postcode field with its container.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A upgrade offer card view binding.
 */
public final class ViewDashboardUpgradeOfferBinding implements ViewBinding {
  @NonNull
  public final ImageView closeUpgradeOfferBtn;

  @NonNull
  public final MaterialButton offerCheckBtn;

  @NonNull
  public final ImageView offerImage;

  /**
   * Holds the root view itself rather than a child: bind passes the root here and getRoot returns
   * it.
   */
  @NonNull
  public final ConstraintLayout offerLayout;

  @NonNull
  public final TextView offerMessageReveal;

  @NonNull
  public final TextView offerMiddleLabel;

  @NonNull
  public final AppCompatEditText offerPostcodeText;

  @NonNull
  public final TextInputLayout offerPostcodeTextContainer;

  @NonNull
  public final TextView offerTitle;

  /**
   * Arguments follow the field order rather than putting the root first, so bind passes the cast
   * root as the fourth argument.
   */
  public ViewDashboardUpgradeOfferBinding(@NonNull ImageView closeUpgradeOfferBtn,
      @NonNull MaterialButton offerCheckBtn, @NonNull ImageView offerImage,
      @NonNull ConstraintLayout offerLayout, @NonNull TextView offerMessageReveal,
      @NonNull TextView offerMiddleLabel, @NonNull AppCompatEditText offerPostcodeText,
      @NonNull TextInputLayout offerPostcodeTextContainer, @NonNull TextView offerTitle) {
    this.closeUpgradeOfferBtn = closeUpgradeOfferBtn;
    this.offerCheckBtn = offerCheckBtn;
    this.offerImage = offerImage;
    this.offerLayout = offerLayout;
    this.offerMessageReveal = offerMessageReveal;
    this.offerMiddleLabel = offerMiddleLabel;
    this.offerPostcodeText = offerPostcodeText;
    this.offerPostcodeTextContainer = offerPostcodeTextContainer;
    this.offerTitle = offerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return offerLayout;
  }

  @NonNull
  public static ViewDashboardUpgradeOfferBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its search, so a break leaves id on the first missing view. For
    // example, with the close image and check button present but offer_image absent, the message
    // names offer_image and the five later lookups do not run.
    missingId: {
      id = R.id.closeUpgradeOfferBtn;
      ImageView closeUpgradeOfferBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeUpgradeOfferBtn == null) {
        break missingId;
      }

      id = R.id.offerCheckBtn;
      MaterialButton offerCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (offerCheckBtn == null) {
        break missingId;
      }

      id = R.id.offer_image;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.offerMessageReveal;
      TextView offerMessageReveal = ViewBindings.findChildViewById(rootView, id);
      if (offerMessageReveal == null) {
        break missingId;
      }

      id = R.id.offerMiddleLabel;
      TextView offerMiddleLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerMiddleLabel == null) {
        break missingId;
      }

      id = R.id.offerPostcodeText;
      AppCompatEditText offerPostcodeText = ViewBindings.findChildViewById(rootView, id);
      if (offerPostcodeText == null) {
        break missingId;
      }

      id = R.id.offerPostcodeTextContainer;
      TextInputLayout offerPostcodeTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerPostcodeTextContainer == null) {
        break missingId;
      }

      id = R.id.offer_title;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws after all eight children
      // were found.
      return new ViewDashboardUpgradeOfferBinding(closeUpgradeOfferBtn, offerCheckBtn, offerImage,
          (ConstraintLayout) rootView, offerMessageReveal, offerMiddleLabel, offerPostcodeText,
          offerPostcodeTextContainer, offerTitle);
    }
    // The full resource name of the failing ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
