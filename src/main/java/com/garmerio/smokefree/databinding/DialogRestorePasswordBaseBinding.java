package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.databinding.CropImageActivityBinding;

/**
 * Holds two nested bindings of different types, restoreStep0 and restoreStep1, under one
 * ConstraintLayout root.
 */
public final class DialogRestorePasswordBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomViewNrtItemBinding restoreStep0;

  @NonNull
  public final CropImageActivityBinding restoreStep1;

  public DialogRestorePasswordBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomViewNrtItemBinding restoreStep0, @NonNull CropImageActivityBinding restoreStep1) {
    this.rootView = rootView;
    this.restoreStep0 = restoreStep0;
    this.restoreStep1 = restoreStep1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
