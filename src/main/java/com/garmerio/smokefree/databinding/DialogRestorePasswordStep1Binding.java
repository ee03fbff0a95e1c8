/*
 * Binds the second step of the password restore dialog, a sent message and a button to open email,
 * inside a LinearLayout root.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogRestorePasswordStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView restoreSentMessage;

  @NonNull
  public final MaterialButton restoreOpenEmail;

  /**
   * Private constructor, so instances come only from bind.
   */
  private DialogRestorePasswordStep1Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView restoreSentMessage, @NonNull MaterialButton restoreOpenEmail) {
    this.rootView = rootView;
    this.restoreSentMessage = restoreSentMessage;
    this.restoreOpenEmail = restoreOpenEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestorePasswordStep1Binding bind(@NonNull View rootView) {
    // The lookups are not null-checked, so a missing id yields a null field rather than an
    // exception; a view of the wrong type under either id throws ClassCastException.
    return new DialogRestorePasswordStep1Binding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.restoreSentMessage),
        ViewBindings.findChildViewById(rootView, R.id.restoreOpenEmail));
  }
}
