package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the onboarding campaign screen. Every reference is final and set once at construction,
 * so a binding cannot be pointed at other views later.
 */
public final class FragmentOnboardingCampaignBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatEditText offerPostcodeText;

  @NonNull
  public final TextInputLayout offerPostcodeTextContainer;

  @NonNull
  public final MaterialButton offerSkipBtn;

  @NonNull
  public final TextView offerTitle;

  /**
   * Several arguments share a type (four TextViews, two MaterialButtons), so passing two of them
   * in swapped order still compiles but binds each field to the wrong view.
   */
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
  public ConstraintLayout getRoot() {
    // The root is the same instance as the public campaignContainer field, so both paths reach one
    // layout.
    return campaignContainer;
  }
}
