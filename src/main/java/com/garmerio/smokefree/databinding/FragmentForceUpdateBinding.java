/*
 * Binds an inflated layout with a ConstraintLayout root to its single MaterialButton, and throws
 * with the button's resource name when that id cannot be found beneath the root.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentForceUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  public FragmentForceUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpdate) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForceUpdateBinding bind(@NonNull View rootView) {
    // With only one required child, a plain if takes the place of the labelled block used for
    // layouts with several children.
    int id = R.id.btnUpdate;
    MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
    if (btnUpdate == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException here if the root is not a ConstraintLayout.
    return new FragmentForceUpdateBinding((ConstraintLayout) rootView, btnUpdate);
  }
}
