package com.garmerio.smokefree.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Empty-state views under a private ConstraintLayout root.
 */
public final class FragmentMainCravingsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cravingsEmptyAdd;

  @NonNull
  public final MaterialTextView cravingsEmptyDescription;

  @NonNull
  public final ImageView cravingsEmptyImage;

  @NonNull
  public final MaterialTextView cravingsEmptyTitle;

  /**
   * cravingsEmptyDescription and cravingsEmptyTitle share a type and are separated only by the
   * image argument, so keep their order when calling.
   */
  public FragmentMainCravingsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cravingsEmptyAdd,
      @NonNull MaterialTextView cravingsEmptyDescription, @NonNull ImageView cravingsEmptyImage,
      @NonNull MaterialTextView cravingsEmptyTitle) {
    this.rootView = rootView;
    this.cravingsEmptyAdd = cravingsEmptyAdd;
    this.cravingsEmptyDescription = cravingsEmptyDescription;
    this.cravingsEmptyImage = cravingsEmptyImage;
    this.cravingsEmptyTitle = cravingsEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
