/*
 * Binds the branded sign-up screen: under a ScrollView root it collects the email and password
 * fields with their TextInputLayout wrappers, header and subtitle texts, an image, a privacy
 * policy text, a sign-up button, a progress bar and a LinearLayout of questions. bind works on a
 * tree the caller has already inflated, resolving thirteen IDs in field order and throwing at the
 * first one missing. Only after all are found is the root cast to ScrollView and stored for
 * getRoot.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSignUpBrandedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The TextInputLayout wrapper and the AppCompatEditText in the next field are bound separately,
   * and the password pair follows the same pattern.
   */
  @NonNull
  public final TextInputLayout brandedEmailContainer;

  @NonNull
  public final AppCompatEditText brandedEmailEditText;

  @NonNull
  public final TextInputLayout brandedPasswordContainer;

  @NonNull
  public final AppCompatEditText brandedPasswordEditText;

  @NonNull
  public final TextView brandedPasswordFooter;

  /**
   * A ConstraintLayout; a view of another class under this ID makes the assignment in bind throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout brandedSignInContainer;

  @NonNull
  public final TextView brandedSignInHeader;

  @NonNull
  public final ImageView brandedSignInImage;

  @NonNull
  public final TextView brandedSignInPrivacyPolicy;

  @NonNull
  public final MaterialButton brandedSignUpBtn;

  @NonNull
  public final ProgressBar brandedSignUpProgress;

  @NonNull
  public final TextView brandedSignUpSubTitle;

  /**
   * Only the container is bound; any views placed inside it get no fields of their own.
   */
  @NonNull
  public final LinearLayout questionsGroup;

  public FragmentSignUpBrandedBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout brandedEmailContainer,
      @NonNull AppCompatEditText brandedEmailEditText,
      @NonNull TextInputLayout brandedPasswordContainer,
      @NonNull AppCompatEditText brandedPasswordEditText,
      @NonNull TextView brandedPasswordFooter,
      @NonNull ConstraintLayout brandedSignInContainer,
      @NonNull TextView brandedSignInHeader, @NonNull ImageView brandedSignInImage,
      @NonNull TextView brandedSignInPrivacyPolicy, @NonNull MaterialButton brandedSignUpBtn,
      @NonNull ProgressBar brandedSignUpProgress, @NonNull TextView brandedSignUpSubTitle,
      @NonNull LinearLayout questionsGroup) {
    this.rootView = rootView;
    this.brandedEmailContainer = brandedEmailContainer;
    this.brandedEmailEditText = brandedEmailEditText;
    this.brandedPasswordContainer = brandedPasswordContainer;
    this.brandedPasswordEditText = brandedPasswordEditText;
    this.brandedPasswordFooter = brandedPasswordFooter;
    this.brandedSignInContainer = brandedSignInContainer;
    this.brandedSignInHeader = brandedSignInHeader;
    this.brandedSignInImage = brandedSignInImage;
    this.brandedSignInPrivacyPolicy = brandedSignInPrivacyPolicy;
    this.brandedSignUpBtn = brandedSignUpBtn;
    this.brandedSignUpProgress = brandedSignUpProgress;
    this.brandedSignUpSubTitle = brandedSignUpSubTitle;
    this.questionsGroup = questionsGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBrandedBinding bind(@NonNull View rootView) {
    int id;
    // id holds each ID before its lookup, so a break leaves the failing one; if
    // brandedPasswordFooter is the first absent view, the four lookups before it have run and the
    // eight after it are skipped.
    missingId: {
      id = R.id.brandedEmailContainer;
      TextInputLayout brandedEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandedEmailContainer == null) {
        break missingId;
      }

      id = R.id.brandedEmailEditText;
      AppCompatEditText brandedEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (brandedEmailEditText == null) {
        break missingId;
      }

      id = R.id.brandedPasswordContainer;
      TextInputLayout brandedPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandedPasswordContainer == null) {
        break missingId;
      }

      id = R.id.brandedPasswordEditText;
      AppCompatEditText brandedPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (brandedPasswordEditText == null) {
        break missingId;
      }

      id = R.id.brandedPasswordFooter;
      TextView brandedPasswordFooter = ViewBindings.findChildViewById(rootView, id);
      if (brandedPasswordFooter == null) {
        break missingId;
      }

      id = R.id.brandedSignInContainer;
      ConstraintLayout brandedSignInContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandedSignInContainer == null) {
        break missingId;
      }

      id = R.id.brandedSignInHeader;
      TextView brandedSignInHeader = ViewBindings.findChildViewById(rootView, id);
      if (brandedSignInHeader == null) {
        break missingId;
      }

      id = R.id.brandedSignInImage;
      ImageView brandedSignInImage = ViewBindings.findChildViewById(rootView, id);
      if (brandedSignInImage == null) {
        break missingId;
      }

      id = R.id.brandedSignInPrivacyPolicy;
      TextView brandedSignInPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (brandedSignInPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.brandedSignUpBtn;
      MaterialButton brandedSignUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (brandedSignUpBtn == null) {
        break missingId;
      }

      id = R.id.brandedSignUpProgress;
      ProgressBar brandedSignUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (brandedSignUpProgress == null) {
        break missingId;
      }

      id = R.id.brandedSignUpSubTitle;
      TextView brandedSignUpSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandedSignUpSubTitle == null) {
        break missingId;
      }

      id = R.id.questionsGroup;
      LinearLayout questionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (questionsGroup == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a ScrollView is reported as ClassCastException
      // only when all thirteen children exist.
      return new FragmentSignUpBrandedBinding((ScrollView) rootView, brandedEmailContainer,
          brandedEmailEditText, brandedPasswordContainer, brandedPasswordEditText,
          brandedPasswordFooter, brandedSignInContainer, brandedSignInHeader, brandedSignInImage,
          brandedSignInPrivacyPolicy, brandedSignUpBtn, brandedSignUpProgress,
          brandedSignUpSubTitle, questionsGroup);
    }
    // Reports only the first missing view, with a message ending in a name such as
    // id/questionsGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
