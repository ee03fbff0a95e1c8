/*
 * Binds the email subscription card: a card root with a loading spinner, a close image, an email
 * field and its input, two checkboxes and a submit button. inflate creates the tree and hands it
 * to bind. bind resolves the seven children in a fixed order and throws naming the first one that
 * is missing. The binding is built only after every lookup succeeds, so each field is non-null on
 * any returned instance.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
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

  public ViewDashboardSubscribeEmailBinding(@NonNull MaterialCardView rootView,
      @NonNull ProgressBar cardLoading, @NonNull ImageView closeBtn,
      @NonNull TextInputLayout emailContainer, @NonNull AppCompatEditText emailInput,
      @NonNull CheckBox newsletterGuideCheckbox, @NonNull CheckBox newsletterNewsletterCheckbox,
      @NonNull MaterialButton submissionSubmit) {
    this.rootView = rootView;
    this.cardLoading = cardLoading;
    this.closeBtn = closeBtn;
    this.emailContainer = emailContainer;
    this.emailInput = emailInput;
    this.newsletterGuideCheckbox = newsletterGuideCheckbox;
    this.newsletterNewsletterCheckbox = newsletterNewsletterCheckbox;
    this.submissionSubmit = submissionSubmit;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardSubscribeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching depends on the flag, and a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_dashboard_subscribe_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardSubscribeEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so a break leaves id on the view that failed. For
    // example, a layout lacking emailInput but holding the first three children reports
    // emailInput, and the later lookups never run.
    missingId: {
      id = R.id.cardLoading;
      ProgressBar cardLoading = ViewBindings.findChildViewById(rootView, id);
      if (cardLoading == null) {
        break missingId;
      }

      // Some resource IDs here are snake_case while the fields are camelCase, as close_btn maps to
      // closeBtn. Searches must use the resource spelling, not the field name.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emailInput;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // The two checkboxes have separate IDs and are looked up separately; both must be present
      // for bind to succeed.
      id = R.id.newsletter_guide_checkbox;
      CheckBox newsletterGuideCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (newsletterGuideCheckbox == null) {
        break missingId;
      }

      id = R.id.newsletter_newsletter_checkbox;
      CheckBox newsletterNewsletterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (newsletterNewsletterCheckbox == null) {
        break missingId;
      }

      id = R.id.submissionSubmit;
      MaterialButton submissionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (submissionSubmit == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView here, so a different root type throws
      // ClassCastException even after all children were found.
      return new ViewDashboardSubscribeEmailBinding((MaterialCardView) rootView, cardLoading,
          closeBtn, emailContainer, emailInput, newsletterGuideCheckbox,
          newsletterNewsletterCheckbox, submissionSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
