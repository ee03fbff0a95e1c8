package com.garmerio.smokefree.databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the stop smoking plan survey. getRoot() returns surveyRootView, the same instance as
 * the public field.
 */
public final class FragmentStopSmokingPlanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout surveyQuestions;

  @NonNull
  public final ScrollView surveyRootView;

  @NonNull
  public final MaterialButton surveySubmitBtn;

  /**
   * surveyQuestions, surveyRootView and surveySubmitBtn are stored in the order given, so a caller
   * must pass the scroll view that belongs to the survey as surveyRootView.
   */
  public FragmentStopSmokingPlanBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout surveyQuestions, @NonNull ScrollView surveyRootView,
      @NonNull MaterialButton surveySubmitBtn) {
    this.surveyQuestions = surveyQuestions;
    this.surveyRootView = surveyRootView;
    this.surveySubmitBtn = surveySubmitBtn;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return surveyRootView;
  }
}
