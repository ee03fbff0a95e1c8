/*
 * Holds a question title, a multi-choice LinearLayout and a single-choice RadioGroup for a survey
 * choice question. Only the constructor fills it, so callers find the three views themselves and
 * pass them in. getRoot hands back the multi-choice container.
 */
package com.garmerio.smokefree.databinding;

import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A survey question choice view binding.
 */
public final class ViewSurveyQuestionChoiceBinding implements ViewBinding {
  @NonNull
  public final TextView questionChoiceLayoutTitle;

  @NonNull
  public final LinearLayout questionMultiChoices;

  @NonNull
  public final RadioGroup questionSingleChoices;

  public ViewSurveyQuestionChoiceBinding(@NonNull TextView questionChoiceLayoutTitle,
      @NonNull LinearLayout questionMultiChoices, @NonNull RadioGroup questionSingleChoices) {
    this.questionChoiceLayoutTitle = questionChoiceLayoutTitle;
    this.questionMultiChoices = questionMultiChoices;
    this.questionSingleChoices = questionSingleChoices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return questionMultiChoices;
  }
}
