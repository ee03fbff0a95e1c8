/*
 * Binds the first step of a password restore dialog: a message, a progress bar, and send and
 * cancel buttons inside a LinearLayout root.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogRestorePasswordStep0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView restoreMessage;

  @NonNull
  public final ProgressBar restoreProgress;

  @NonNull
  public final MaterialButton restoreSend;

  @NonNull
  public final MaterialButton restoreCancel;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private DialogRestorePasswordStep0Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView restoreMessage, @NonNull ProgressBar restoreProgress,
      @NonNull MaterialButton restoreSend, @NonNull MaterialButton restoreCancel) {
    this.rootView = rootView;
    this.restoreMessage = restoreMessage;
    this.restoreProgress = restoreProgress;
    this.restoreSend = restoreSend;
    this.restoreCancel = restoreCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestorePasswordStep0Binding bind(@NonNull View rootView) {
    // The root cast runs first, so a root that is not a LinearLayout throws ClassCastException
    // before any lookup. The lookup results go to the constructor without null checks, so an
    // absent id leaves that field null instead of throwing. A view of the wrong type under one of
    // these ids throws ClassCastException.
    return new DialogRestorePasswordStep0Binding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.restoreMessage),
        ViewBindings.findChildViewById(rootView, R.id.restoreProgress),
        ViewBindings.findChildViewById(rootView, R.id.restoreSend),
        ViewBindings.findChildViewById(rootView, R.id.restoreCancel));
  }
}
