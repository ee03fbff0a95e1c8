/*
 * Binds the survey layout under a ScrollView root: title and body texts, an image, two
 * SurveySpinner views, two SeekBar ratings, a comment TextInputLayout, a done button and a
 * progress bar. inflate builds the tree from R.layout.fragment_survey and passes it to bind, which
 * resolves ten IDs in a fixed order and throws at the first one missing. The root is not looked up
 * by ID; bind casts it and stores it as surveyRootView, which getRoot returns.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.garmerio.smokefree.survey.ui.SurveySpinner;

public final class FragmentSurveyBinding implements ViewBinding {
  @NonNull
  public final ProgressBar certificateProgressBar;

  /**
   * Both spinners share the SurveySpinner type; a view of another class under either ID makes its
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SurveySpinner smokedSinceQuit;

  @NonNull
  public final SurveySpinner smokedSinceTwoWeeks;

  @NonNull
  public final TextView surveyBody;

  /**
   * Only the TextInputLayout wrapper is bound; the edit field inside it is reached through the
   * wrapper, for example with getEditText().
   */
  @NonNull
  public final TextInputLayout surveyComment;

  @NonNull
  public final MaterialButton surveyDone;

  /**
   * The two SeekBar ratings take their ranges from the layout; this class sets none.
   */
  @NonNull
  public final SeekBar surveyHelpfulRating;

  @NonNull
  public final ImageView surveyImage;

  @NonNull
  public final SeekBar surveyRecommendationRating;

  /**
   * Not found by ID: bind fills it with the cast root, so it is the same view getRoot returns.
   */
  @NonNull
  public final ScrollView surveyRootView;

  @NonNull
  public final TextView surveyTitle;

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
    return surveyRootView;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its ID first, so a break leaves id on the failing view; if
      // surveyComment is the first absent one, the five later IDs are not searched.
      id = R.id.certificateProgressBar;
      ProgressBar certificateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (certificateProgressBar == null) {
        break missingId;
      }

      id = R.id.smokedSinceQuit;
      SurveySpinner smokedSinceQuit = ViewBindings.findChildViewById(rootView, id);
      if (smokedSinceQuit == null) {
        break missingId;
      }

      id = R.id.smokedSinceTwoWeeks;
      SurveySpinner smokedSinceTwoWeeks = ViewBindings.findChildViewById(rootView, id);
      if (smokedSinceTwoWeeks == null) {
        break missingId;
      }

      id = R.id.surveyBody;
      TextView surveyBody = ViewBindings.findChildViewById(rootView, id);
      if (surveyBody == null) {
        break missingId;
      }

      id = R.id.surveyComment;
      TextInputLayout surveyComment = ViewBindings.findChildViewById(rootView, id);
      if (surveyComment == null) {
        break missingId;
      }

      id = R.id.surveyDone;
      MaterialButton surveyDone = ViewBindings.findChildViewById(rootView, id);
      if (surveyDone == null) {
        break missingId;
      }

      id = R.id.surveyHelpfulRating;
      SeekBar surveyHelpfulRating = ViewBindings.findChildViewById(rootView, id);
      if (surveyHelpfulRating == null) {
        break missingId;
      }

      id = R.id.surveyImage;
      ImageView surveyImage = ViewBindings.findChildViewById(rootView, id);
      if (surveyImage == null) {
        break missingId;
      }

      id = R.id.surveyRecommendationRating;
      SeekBar surveyRecommendationRating = ViewBindings.findChildViewById(rootView, id);
      if (surveyRecommendationRating == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ScrollView throws
      // ClassCastException here even when surveyTitle is also absent; the missing-view error for
      // surveyTitle is reached only after the root casts correctly.
      ScrollView surveyRootView = (ScrollView) rootView;

      id = R.id.surveyTitle;
      TextView surveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyTitle == null) {
        break missingId;
      }

      return new FragmentSurveyBinding((ScrollView) rootView, certificateProgressBar,
          smokedSinceQuit, smokedSinceTwoWeeks, surveyBody, surveyComment, surveyDone,
          surveyHelpfulRating, surveyImage, surveyRecommendationRating, surveyRootView,
          surveyTitle);
    }
    // The message ends with the resource name of the first view not found, such as id/surveyImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
