/*
 * Binds a scrolling screen that holds a single review button. inflate builds the tree, attaches it
 * only if asked, and calls bind. bind checks the button ID and returns the button with the root
 * cast to ScrollView.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMainFeedbackReviewBinding implements ViewBinding {
  /**
   * Private; callers go through getRoot.
   */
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

  @NonNull
  public static FragmentMainFeedbackReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_feedback_review, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFeedbackReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, the NullPointerException this method throws can only name this button's
      // ID.
      id = R.id.buttonLeaveReview;
      MaterialButton buttonLeaveReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeaveReview == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException.
      return new FragmentMainFeedbackReviewBinding((ScrollView) rootView, buttonLeaveReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
