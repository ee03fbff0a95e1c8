/*
 * Holds a survey rating question's title, three labels and a seekbar, all passed to the
 * constructor. The root is not stored; getRoot reads it from the seekbar's parent on every call.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A survey question rating view binding.
 */
public final class ViewSurveyQuestionRatingBinding implements ViewBinding {
  @NonNull
  public final TextView questionRatingTitle;

  @NonNull
  public final TextView ratingLabelEnd;

  @NonNull
  public final TextView ratingLabelLeft;

  @NonNull
  public final TextView ratingLabelMiddle;

  @NonNull
  public final SeekBar ratingSeekbar;

  public ViewSurveyQuestionRatingBinding(@NonNull TextView questionRatingTitle,
      @NonNull TextView ratingLabelEnd, @NonNull TextView ratingLabelLeft,
      @NonNull TextView ratingLabelMiddle, @NonNull SeekBar ratingSeekbar) {
    this.questionRatingTitle = questionRatingTitle;
    this.ratingLabelEnd = ratingLabelEnd;
    this.ratingLabelLeft = ratingLabelLeft;
    this.ratingLabelMiddle = ratingLabelMiddle;
    this.ratingSeekbar = ratingSeekbar;
  }

  /**
   * Returns the layout's root, the parent of the seekbar and the labels.
   */
  @Override
  @NonNull
  public View getRoot() {
    // The seekbar must already have a parent, because a detached seekbar yields null here. If the
    // seekbar is moved, this returns its new parent.
    return (View) ratingSeekbar.getParent();
  }
}
