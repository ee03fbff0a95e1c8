/*
 * Holds the root ConstraintLayout of the setup network error screen and its refresh button, both
 * supplied through the constructor. No lookup happens here, so nothing checks that the button lies
 * inside the root.
 */
package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class FragmentSetupNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton migrationErrorRefresh;

  public FragmentSetupNetworkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton migrationErrorRefresh) {
    this.rootView = rootView;
    this.migrationErrorRefresh = migrationErrorRefresh;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
