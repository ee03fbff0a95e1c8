package com.garmerio.smokefree.databinding;

import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * rootView is private here, unlike the dashboard card bindings; the ScrollView is reachable only
 * through getRoot.
 */
public final class FragmentMainFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonSendFeedback;

  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final ProgressBar feedbackLoading;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutMessage;

  /**
   * The email field is a TextInputEditText while the message field is a plain AppCompatEditText,
   * so code handling both must not assume one class.
   */
  @NonNull
  public final TextInputEditText textEmail;

  @NonNull
  public final AppCompatEditText textFeedback;

  /**
   * inputLayoutEmail and inputLayoutMessage are both TextInputLayout. Keep them in this order, or
   * each field points at the other's view.
   */
  public FragmentMainFeedbackBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonSendFeedback, @NonNull ConstraintLayout feedbackLayout,
      @NonNull ProgressBar feedbackLoading, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutMessage, @NonNull TextInputEditText textEmail,
      @NonNull AppCompatEditText textFeedback) {
    this.rootView = rootView;
    this.buttonSendFeedback = buttonSendFeedback;
    this.feedbackLayout = feedbackLayout;
    this.feedbackLoading = feedbackLoading;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutMessage = inputLayoutMessage;
    this.textEmail = textEmail;
    this.textFeedback = textFeedback;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
