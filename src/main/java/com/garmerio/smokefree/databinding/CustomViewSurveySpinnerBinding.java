/*
 * Binds a survey spinner's title and its RecyclerView, found by ID under a root view, keeping no
 * root of its own so getRoot has to go through the title's parent.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class CustomViewSurveySpinnerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView surveySpinnerRecycler;

  @NonNull
  public final TextView surveySpinnerTitle;

  public CustomViewSurveySpinnerBinding(@NonNull RecyclerView surveySpinnerRecycler,
      @NonNull TextView surveySpinnerTitle) {
    this.surveySpinnerRecycler = surveySpinnerRecycler;
    this.surveySpinnerTitle = surveySpinnerTitle;
  }

  // No root view is kept, so the parent the views were inflated into serves as root.
  @Override
  public View getRoot() {
    return (View) surveySpinnerTitle.getParent();
  }

  @NonNull
  public static CustomViewSurveySpinnerBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so a failed lookup can still be reported after the labelled
    // block is left.
    int id;
    missingId: {
      id = R.id.surveySpinnerRecycler;
      RecyclerView surveySpinnerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (surveySpinnerRecycler == null) {
        break missingId;
      }

      id = R.id.surveySpinnerTitle;
      TextView surveySpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveySpinnerTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the recycler is checked first, so a layout missing
      // both views reports the recycler's ID.
      return new CustomViewSurveySpinnerBinding(surveySpinnerRecycler, surveySpinnerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
