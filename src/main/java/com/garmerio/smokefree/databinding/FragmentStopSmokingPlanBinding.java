/*
 * Binds the stop-smoking plan layout: a ScrollView root holding a LinearLayout of survey questions
 * and a submit button. inflate builds the tree from R.layout.fragment_stop_smoking_plan and bind
 * resolves the two IDs, then hands the root, cast to ScrollView, to the constructor, where it
 * becomes surveyRootView, the view getRoot returns.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentStopSmokingPlanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout surveyQuestions;

  /**
   * bind passes the cast rootView in this position, so this field is the layout root itself rather
   * than a child found by ID.
   */
  @NonNull
  public final ScrollView surveyRootView;

  @NonNull
  public final MaterialButton surveySubmitBtn;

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

  @NonNull
  public static FragmentStopSmokingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attachment is done by the addView below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stop_smoking_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopSmokingPlanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups set id before searching, so if surveyQuestions is missing, surveySubmitBtn is never
    // searched and the message names surveyQuestions.
    missingId: {
      id = R.id.surveyQuestions;
      LinearLayout surveyQuestions = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestions == null) {
        break missingId;
      }

      id = R.id.surveySubmitBtn;
      MaterialButton surveySubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (surveySubmitBtn == null) {
        break missingId;
      }

      // rootView is cast for two constructor parameters; either cast throws ClassCastException if
      // the root is not a ScrollView.
      return new FragmentStopSmokingPlanBinding((ScrollView) rootView, surveyQuestions,
          (ScrollView) rootView, surveySubmitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
