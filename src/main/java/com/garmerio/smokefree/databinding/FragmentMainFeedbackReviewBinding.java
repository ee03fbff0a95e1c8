package com.garmerio.smokefree.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Only the leave-review button is exposed as a field; the private ScrollView root is returned by
 * getRoot.
 */
public final class FragmentMainFeedbackReviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonLeaveReview;

  public FragmentMainFeedbackReviewBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonLeaveReview) {
    this.rootView = rootView;
    this.buttonLeaveReview = buttonLeaveReview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
