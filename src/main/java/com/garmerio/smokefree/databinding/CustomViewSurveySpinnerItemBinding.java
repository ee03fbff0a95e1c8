package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds one survey spinner row: a title and the ImageView surveySpinnerItemSelected. The root is a
 * public field and is also returned by getRoot.
 */
public final class CustomViewSurveySpinnerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView surveySpinnerItemSelected;

  @NonNull
  public final TextView surveySpinnerItemTitle;

  public CustomViewSurveySpinnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView surveySpinnerItemSelected, @NonNull TextView surveySpinnerItemTitle) {
    this.rootView = rootView;
    this.surveySpinnerItemSelected = surveySpinnerItemSelected;
    this.surveySpinnerItemTitle = surveySpinnerItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
