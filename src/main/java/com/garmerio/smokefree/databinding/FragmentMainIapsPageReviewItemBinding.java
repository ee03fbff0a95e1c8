package com.garmerio.smokefree.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one review item. Every reference is fixed at construction, and the
 * annotations require callers to pass non-null views.
 */
public final class FragmentMainIapsPageReviewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView iapsReviewDescription;

  @NonNull
  public final TextView iapsReviewTitle;

  @NonNull
  public final TextView iapsReviewUsername;

  public FragmentMainIapsPageReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView iapsReviewDescription, @NonNull TextView iapsReviewTitle,
      @NonNull TextView iapsReviewUsername) {
    this.rootView = rootView;
    this.iapsReviewDescription = iapsReviewDescription;
    this.iapsReviewTitle = iapsReviewTitle;
    this.iapsReviewUsername = iapsReviewUsername;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor, so callers attach or measure the
   * item through it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
