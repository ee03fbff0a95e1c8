package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.garmerio.smokefree.survey.ui.SurveySpinner;

/**
 * Views of the survey screen: two spinners, two rating seek bars, a comment input, title and body
 * texts, an image, a progress bar and the done button.
 */
public final class FragmentSurveyBinding implements ViewBinding {
  @NonNull
  public final ProgressBar certificateProgressBar;

  @NonNull
  public final SurveySpinner smokedSinceQuit;

  @NonNull
  public final SurveySpinner smokedSinceTwoWeeks;

  @NonNull
  public final TextView surveyBody;

  @NonNull
  public final TextInputLayout surveyComment;

  @NonNull
  public final MaterialButton surveyDone;

  @NonNull
  public final SeekBar surveyHelpfulRating;

  @NonNull
  public final ImageView surveyImage;

  @NonNull
  public final SeekBar surveyRecommendationRating;

  @NonNull
  public final ScrollView surveyRootView;

  @NonNull
  public final TextView surveyTitle;

  /**
   * Same-typed pairs here (two SurveySpinners, two SeekBars, two TextViews) compile when swapped,
   * so the argument order must match this list exactly.
   */
  public FragmentSurveyBinding(@NonNull ScrollView rootView,
      @NonNull ProgressBar certificateProgressBar, @NonNull SurveySpinner smokedSinceQuit,
      @NonNull SurveySpinner smokedSinceTwoWeeks, @NonNull TextView surveyBody,
      @NonNull TextInputLayout surveyComment, @NonNull MaterialButton surveyDone,
      @NonNull SeekBar surveyHelpfulRating, @NonNull ImageView surveyImage,
      @NonNull SeekBar surveyRecommendationRating, @NonNull ScrollView surveyRootView,
      @NonNull TextView surveyTitle) {
    this.certificateProgressBar = certificateProgressBar;
    this.smokedSinceQuit = smokedSinceQuit;
    this.smokedSinceTwoWeeks = smokedSinceTwoWeeks;
    this.surveyBody = surveyBody;
    this.surveyComment = surveyComment;
    this.surveyDone = surveyDone;
    this.surveyHelpfulRating = surveyHelpfulRating;
    this.surveyImage = surveyImage;
    this.surveyRecommendationRating = surveyRecommendationRating;
    this.surveyRootView = surveyRootView;
    this.surveyTitle = surveyTitle;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    // Returns the surveyRootView field, the same instance callers read directly.
    return surveyRootView;
  }
}
