/*
 * Holds typed references to the eleven views of the onboarding campaign screen and builds them in
 * bind from a view tree the caller has already inflated. No root field is kept; getRoot derives
 * the root on every call from campaignContainer's parent, so it relies on that container staying
 * where bind found it. bind checks the IDs one at a time in a fixed order and throws at the first
 * one missing, so a binding returned by bind has every field filled.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentOnboardingCampaignBinding implements ViewBinding {
  /**
   * Besides being a bound view, this container is what getRoot climbs from, so reparenting it
   * changes the root the binding reports.
   */
  @NonNull
  public final ConstraintLayout campaignContainer;

  @NonNull
  public final ProgressBar campaignProgressBar;

  @NonNull
  public final TextView offerCaption;

  @NonNull
  public final MaterialButton offerCheckBtn;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final TextView offerMessageReveal;

  @NonNull
  public final TextView offerMiddleLabel;

  /**
   * The editable postcode field, bound separately from its TextInputLayout wrapper in
   * offerPostcodeTextContainer; both are required by bind.
   */
  @NonNull
  public final AppCompatEditText offerPostcodeText;

  @NonNull
  public final TextInputLayout offerPostcodeTextContainer;

  @NonNull
  public final MaterialButton offerSkipBtn;

  @NonNull
  public final TextView offerTitle;

  public FragmentOnboardingCampaignBinding(@NonNull ConstraintLayout campaignContainer,
      @NonNull ProgressBar campaignProgressBar, @NonNull TextView offerCaption,
      @NonNull MaterialButton offerCheckBtn, @NonNull ImageView offerImage,
      @NonNull TextView offerMessageReveal, @NonNull TextView offerMiddleLabel,
      @NonNull AppCompatEditText offerPostcodeText,
      @NonNull TextInputLayout offerPostcodeTextContainer, @NonNull MaterialButton offerSkipBtn,
      @NonNull TextView offerTitle) {
    this.campaignContainer = campaignContainer;
    this.campaignProgressBar = campaignProgressBar;
    this.offerCaption = offerCaption;
    this.offerCheckBtn = offerCheckBtn;
    this.offerImage = offerImage;
    this.offerMessageReveal = offerMessageReveal;
    this.offerMiddleLabel = offerMiddleLabel;
    this.offerPostcodeText = offerPostcodeText;
    this.offerPostcodeTextContainer = offerPostcodeTextContainer;
    this.offerSkipBtn = offerSkipBtn;
    this.offerTitle = offerTitle;
  }

  @NonNull
  @Override
  public View getRoot() {
    // The root is the layout's root, the parent of the public campaignContainer field.
    return (View) campaignContainer.getParent();
  }

  @NonNull
  public static FragmentOnboardingCampaignBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it naming the first view that was not
    // found; with eleven lookups, if offerCheckBtn is the first absent view, the three before it
    // have run and the seven after it are skipped.
    missingId: {
      id = R.id.campaignContainer;
      ConstraintLayout campaignContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignContainer == null) {
        break missingId;
      }

      id = R.id.campaignProgressBar;
      ProgressBar campaignProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (campaignProgressBar == null) {
        break missingId;
      }

      id = R.id.offerCaption;
      TextView offerCaption = ViewBindings.findChildViewById(rootView, id);
      if (offerCaption == null) {
        break missingId;
      }

      id = R.id.offerCheckBtn;
      MaterialButton offerCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (offerCheckBtn == null) {
        break missingId;
      }

      // The resource names offer_image and offer_title are written in snake case while their
      // fields are camelCase, so searching the layout for the field name will not find these two.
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

      id = R.id.offerSkipBtn;
      MaterialButton offerSkipBtn = ViewBindings.findChildViewById(rootView, id);
      if (offerSkipBtn == null) {
        break missingId;
      }

      id = R.id.offer_title;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      // rootView is never cast or stored, so any root class is accepted as long as it contains all
      // eleven IDs; the root is recovered later through campaignContainer.getParent().
      return new FragmentOnboardingCampaignBinding(campaignContainer, campaignProgressBar,
          offerCaption, offerCheckBtn, offerImage, offerMessageReveal, offerMiddleLabel,
          offerPostcodeText, offerPostcodeTextContainer, offerSkipBtn, offerTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so when offerCaption is
    // the first view not found the message ends with id/offerCaption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
