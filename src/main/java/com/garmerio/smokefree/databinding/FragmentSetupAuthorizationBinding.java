package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the setup authorization screen. The root is typed as a plain View, so getRoot() offers
 * no layout-specific methods without a cast.
 */
public final class FragmentSetupAuthorizationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView authorizationBody;

  /**
   * Also typed as a plain View. Container-specific calls need a cast by the caller.
   */
  @NonNull
  public final View authorizationContainer;

  @NonNull
  public final ImageView authorizationImage;

  @NonNull
  public final MaterialButton authorizationPrimary;

  @NonNull
  public final TextView authorizationPrivacyPolicy;

  @NonNull
  public final ProgressBar authorizationProgress;

  @NonNull
  public final MaterialButton authorizationSkip;

  @NonNull
  public final TextView authorizationTitle;

  @NonNull
  public final TextInputLayout inputCodeContainer;

  @NonNull
  public final AppCompatEditText inputCodeView;

  /**
   * Eleven arguments, several sharing a type: four TextViews and two MaterialButtons. Arguments of
   * one type swapped among themselves compile silently, so keep this order.
   */
  public FragmentSetupAuthorizationBinding(@NonNull View rootView,
      @NonNull TextView authorizationBody, @NonNull View authorizationContainer,
      @NonNull ImageView authorizationImage, @NonNull MaterialButton authorizationPrimary,
      @NonNull TextView authorizationPrivacyPolicy, @NonNull ProgressBar authorizationProgress,
      @NonNull MaterialButton authorizationSkip, @NonNull TextView authorizationTitle,
      @NonNull TextInputLayout inputCodeContainer, @NonNull AppCompatEditText inputCodeView) {
    this.rootView = rootView;
    this.authorizationBody = authorizationBody;
    this.authorizationContainer = authorizationContainer;
    this.authorizationImage = authorizationImage;
    this.authorizationPrimary = authorizationPrimary;
    this.authorizationPrivacyPolicy = authorizationPrivacyPolicy;
    this.authorizationProgress = authorizationProgress;
    this.authorizationSkip = authorizationSkip;
    this.authorizationTitle = authorizationTitle;
    this.inputCodeContainer = inputCodeContainer;
    this.inputCodeView = inputCodeView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
