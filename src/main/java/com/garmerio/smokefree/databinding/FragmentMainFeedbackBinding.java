/*
 * Binds a feedback form inside a scrolling root, made up of email and message inputs, a send
 * button, a loading indicator and an inner layout. inflate builds the tree and passes it to bind.
 * bind finds seven children by ID in a fixed order and returns them with the root cast to
 * ScrollView. A missing child raises a NullPointerException naming the first ID not found.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMainFeedbackBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonSendFeedback;

  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final ProgressBar feedbackLoading;

  /**
   * Email and message layouts share the TextInputLayout type, so a swapped constructor call
   * compiles and mixes up their fields.
   */
  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutMessage;

  /**
   * The two editable fields have different classes, TextInputEditText here and AppCompatEditText
   * below, so a layout that changes either class breaks bind with ClassCastException.
   */
  @NonNull
  public final TextInputEditText textEmail;

  @NonNull
  public final AppCompatEditText textFeedback;

  /**
   * Except for the two TextInputLayout parameters, every parameter has a distinct type, so only
   * those two can be swapped unnoticed.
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

  @NonNull
  public static FragmentMainFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters.
    View root = inflater.inflate(R.layout.fragment_main_feedback, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is button, layout, loading, email layout, message layout, email text, feedback text;
      // if loading and the email text are both missing, loading is named.
      id = R.id.buttonSendFeedback;
      MaterialButton buttonSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendFeedback == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      ConstraintLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.feedbackLoading;
      ProgressBar feedbackLoading = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLoading == null) {
        break missingId;
      }

      id = R.id.inputLayoutEmail;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutMessage;
      TextInputLayout inputLayoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMessage == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextInputEditText textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textFeedback;
      AppCompatEditText textFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textFeedback == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new FragmentMainFeedbackBinding((ScrollView) rootView, buttonSendFeedback,
          feedbackLayout, feedbackLoading, inputLayoutEmail, inputLayoutMessage, textEmail,
          textFeedback);
    }
    // Converts the saved ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
