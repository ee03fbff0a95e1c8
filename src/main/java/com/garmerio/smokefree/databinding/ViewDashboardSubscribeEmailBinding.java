package com.garmerio.smokefree.databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A dashboard email subscription component binding.
 */
public final class ViewDashboardSubscribeEmailBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ProgressBar cardLoading;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final CheckBox newsletterGuideCheckbox;

  @NonNull
  public final CheckBox newsletterNewsletterCheckbox;

  @NonNull
  public final MaterialButton submissionSubmit;

  /**
   * Eight positional arguments; the two CheckBoxes share a type, so swapping guide and newsletter
   * compiles and silently binds each to the other's box.
   */
  public ViewDashboardSubscribeEmailBinding(@NonNull MaterialCardView rootView,
      @NonNull ProgressBar cardLoading, @NonNull ImageView closeBtn,
      @NonNull TextInputLayout emailContainer, @NonNull AppCompatEditText emailInput,
      @NonNull CheckBox newsletterGuideCheckbox, @NonNull CheckBox newsletterNewsletterCheckbox,
      @NonNull MaterialButton submissionSubmit) {
    // Only stores references; no listener, visibility or text is set here, so callers own all
    // widget state, including the loading indicator.
    this.rootView = rootView;
    this.cardLoading = cardLoading;
    this.closeBtn = closeBtn;
    this.emailContainer = emailContainer;
    this.emailInput = emailInput;
    this.newsletterGuideCheckbox = newsletterGuideCheckbox;
    this.newsletterNewsletterCheckbox = newsletterNewsletterCheckbox;
    this.submissionSubmit = submissionSubmit;
  }

  /**
   * Returns the card, not any input.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
