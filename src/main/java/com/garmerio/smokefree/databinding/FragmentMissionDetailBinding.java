/*
 * Holds the mission detail screen's views under a private ConstraintLayout root: a comment input,
 * a complete button, description, reminder and prompt text views, an image, a dropdown and a
 * guideline. There is no inflate or bind, so callers find these views themselves and pass them to
 * the constructor, which stores them unchanged.
 */
package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.garmerio.smokefree.ui.custom.views.DropDownTextView;

public final class FragmentMissionDetailBinding implements ViewBinding {
  /**
   * Private, so code outside the class reaches the root only through getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextInputEditText fragmentMissionComment;

  @NonNull public final MaterialButton fragmentMissionComplete;

  @NonNull public final TextView fragmentMissionDescription;

  /**
   * A Guideline is a layout helper that is not drawn. Exposing it as a field lets code read or
   * change its position at run time.
   */
  @NonNull public final Guideline gutterThreeQuarters;

  @NonNull public final TextView missionChampixReminder;

  @NonNull public final ImageView missionDayImage;

  @NonNull public final TextView missionDidYouComplete;

  /**
   * The field uses the DropDownTextView type, so the view passed in must be that class or a
   * subclass.
   */
  @NonNull public final DropDownTextView missionWhyDoThisDropdown;

  public FragmentMissionDetailBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText fragmentMissionComment,
      @NonNull MaterialButton fragmentMissionComplete,
      @NonNull TextView fragmentMissionDescription,
      @NonNull Guideline gutterThreeQuarters,
      @NonNull TextView missionChampixReminder,
      @NonNull ImageView missionDayImage,
      @NonNull TextView missionDidYouComplete,
      @NonNull DropDownTextView missionWhyDoThisDropdown) {
    this.rootView = rootView;
    this.fragmentMissionComment = fragmentMissionComment;
    this.fragmentMissionComplete = fragmentMissionComplete;
    this.fragmentMissionDescription = fragmentMissionDescription;
    this.gutterThreeQuarters = gutterThreeQuarters;
    this.missionChampixReminder = missionChampixReminder;
    this.missionDayImage = missionDayImage;
    this.missionDidYouComplete = missionDidYouComplete;
    this.missionWhyDoThisDropdown = missionWhyDoThisDropdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
