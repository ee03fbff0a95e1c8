/*
 * Binds a dialog layout made of a title, a message, and positive and negative buttons under a
 * ConstraintLayout root. bind looks the children up in the order message, negative, positive,
 * title and stops at the first one absent, raising a NullPointerException that names it. The root
 * is cast and the binding built only after all four are found.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogBaseBottomDialogDefaultBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView baseDialogMessage;

  @NonNull
  public final MaterialButton baseDialogNegative;

  @NonNull
  public final MaterialButton baseDialogPositive;

  @NonNull
  public final MaterialTextView baseDialogTitle;

  public DialogBaseBottomDialogDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView baseDialogMessage, @NonNull MaterialButton baseDialogNegative,
      @NonNull MaterialButton baseDialogPositive, @NonNull MaterialTextView baseDialogTitle) {
    this.rootView = rootView;
    this.baseDialogMessage = baseDialogMessage;
    this.baseDialogNegative = baseDialogNegative;
    this.baseDialogPositive = baseDialogPositive;
    this.baseDialogTitle = baseDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBottomDialogDefaultBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.baseDialogMessage;
      MaterialTextView baseDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogMessage == null) {
        break missingId;
      }

      id = R.id.baseDialogNegative;
      MaterialButton baseDialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogNegative == null) {
        break missingId;
      }

      id = R.id.baseDialogPositive;
      MaterialButton baseDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogPositive == null) {
        break missingId;
      }

      id = R.id.baseDialogTitle;
      MaterialTextView baseDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type passes every child lookup and then
      // fails here with ClassCastException.
      return new DialogBaseBottomDialogDefaultBinding((ConstraintLayout) rootView,
          baseDialogMessage, baseDialogNegative, baseDialogPositive, baseDialogTitle);
    }
    // Worked case: if only baseDialogTitle is absent, the first three lookups pass, id ends as
    // R.id.baseDialogTitle, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
