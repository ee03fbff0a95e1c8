/*
 * Binds a layout whose ConstraintLayout root holds one required button, starting from an already
 * inflated root.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentNrtListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton nrtAddTherapyButton;

  /**
   * Private, so every instance comes from bind, after the button lookup succeeded.
   */
  private FragmentNrtListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton nrtAddTherapyButton) {
    this.rootView = rootView;
    this.nrtAddTherapyButton = nrtAddTherapyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNrtListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nrt_add_therapy_button;
      // If the button is missing, the error names nrt_add_therapy_button by its full resource
      // name.
      MaterialButton nrtAddTherapyButton = ViewBindings.findChildViewById(rootView, id);
      if (nrtAddTherapyButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the button
      // lookup has succeeded.
      return new FragmentNrtListEmptyBinding((ConstraintLayout) rootView, nrtAddTherapyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
