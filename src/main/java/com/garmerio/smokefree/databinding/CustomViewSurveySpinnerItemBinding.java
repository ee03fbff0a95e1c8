/*
 * Binds one survey spinner row: the passed root must be a ConstraintLayout and becomes the
 * binding's root, while surveySpinnerItemSelected and surveySpinnerItemTitle are found by ID
 * beneath it. A missing child raises a NullPointerException that names the first absent ID.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class CustomViewSurveySpinnerItemBinding implements ViewBinding {
  /**
   * This root field is public, unlike most root fields in this package, so callers can reach the
   * row container directly as well as through getRoot.
   */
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

  @NonNull
  public static CustomViewSurveySpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.surveySpinnerItemSelected;
      ImageView surveySpinnerItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (surveySpinnerItemSelected == null) {
        break missingId;
      }

      id = R.id.surveySpinnerItemTitle;
      TextView surveySpinnerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveySpinnerItemTitle == null) {
        break missingId;
      }

      // The cast comes only after both children are found, so a root of another type fails here
      // with ClassCastException rather than with the missing-view error.
      return new CustomViewSurveySpinnerItemBinding((ConstraintLayout) rootView,
          surveySpinnerItemSelected, surveySpinnerItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
