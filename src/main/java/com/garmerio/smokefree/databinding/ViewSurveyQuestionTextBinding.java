/*
 * Wraps a single edit text for a survey free-text answer. That field is both the only view exposed
 * and the root returned by getRoot.
 */
package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

/**
 * A survey question text input view binding.
 */
public final class ViewSurveyQuestionTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatEditText questionText;

  public ViewSurveyQuestionTextBinding(@NonNull AppCompatEditText questionText) {
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return questionText;
  }
}
