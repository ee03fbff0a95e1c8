/*
 * Binds the setup authorization layout, covering title and body texts, an image, a privacy policy
 * text, primary and skip buttons, a progress bar and a code input with its TextInputLayout.
 * inflate builds the tree from R.layout.fragment_setup_authorization and calls bind, which checks
 * ten IDs in a fixed order and throws at the first one missing. The root is kept as a plain View
 * and passed through uncast, so the layout may use any root class; getRoot returns it unchanged.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSetupAuthorizationBinding implements ViewBinding {
  /**
   * Typed as View because bind never casts the root, which is also why getRoot returns a plain
   * View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView authorizationBody;

  /**
   * Bound as a plain View, so any view class under this ID satisfies bind; code that needs a
   * specific container type has to cast it.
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

  /**
   * inputCodeContainer is the TextInputLayout and inputCodeView the AppCompatEditText bound beside
   * it; bind requires both, whether or not the screen shows them.
   */
  @NonNull
  public final TextInputLayout inputCodeContainer;

  @NonNull
  public final AppCompatEditText inputCodeView;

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

  @NonNull
  public static FragmentSetupAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches the root when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setup_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    // With ten lookups, if authorizationImage is the first view missing, id still holds
    // R.id.authorizationImage when the block is left, and the seven later IDs are never searched.
    missingId: {
      id = R.id.authorizationBody;
      TextView authorizationBody = ViewBindings.findChildViewById(rootView, id);
      if (authorizationBody == null) {
        break missingId;
      }

      id = R.id.authorizationContainer;
      // The lookup is assigned to View, so beyond being found this view undergoes no class check.
      View authorizationContainer = ViewBindings.findChildViewById(rootView, id);
      if (authorizationContainer == null) {
        break missingId;
      }

      id = R.id.authorizationImage;
      ImageView authorizationImage = ViewBindings.findChildViewById(rootView, id);
      if (authorizationImage == null) {
        break missingId;
      }

      id = R.id.authorizationPrimary;
      MaterialButton authorizationPrimary = ViewBindings.findChildViewById(rootView, id);
      if (authorizationPrimary == null) {
        break missingId;
      }

      id = R.id.authorizationPrivacyPolicy;
      TextView authorizationPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (authorizationPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.authorizationProgress;
      ProgressBar authorizationProgress = ViewBindings.findChildViewById(rootView, id);
      if (authorizationProgress == null) {
        break missingId;
      }

      id = R.id.authorizationSkip;
      MaterialButton authorizationSkip = ViewBindings.findChildViewById(rootView, id);
      if (authorizationSkip == null) {
        break missingId;
      }

      id = R.id.authorizationTitle;
      TextView authorizationTitle = ViewBindings.findChildViewById(rootView, id);
      if (authorizationTitle == null) {
        break missingId;
      }

      id = R.id.inputCodeContainer;
      TextInputLayout inputCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeContainer == null) {
        break missingId;
      }

      id = R.id.inputCodeView;
      AppCompatEditText inputCodeView = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeView == null) {
        break missingId;
      }

      // rootView goes in as given, with no cast, so a root of any class is accepted.
      return new FragmentSetupAuthorizationBinding(rootView, authorizationBody,
          authorizationContainer, authorizationImage, authorizationPrimary,
          authorizationPrivacyPolicy, authorizationProgress, authorizationSkip, authorizationTitle,
          inputCodeContainer, inputCodeView);
    }
    // The message names the first missing view by its resource name, for example ending with
    // id/inputCodeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
