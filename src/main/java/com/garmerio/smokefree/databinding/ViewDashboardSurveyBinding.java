package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * A dashboard survey component binding.
 */
public final class ViewDashboardSurveyBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView closeSurveyCard;

  @NonNull
  public final MaterialButton iHaveSmokedCta;

  @NonNull
  public final MaterialButton notAPuttBtn;

  @NonNull
  public final ImageView surveyDashboardImage;

  @NonNull
  public final TextView surveyDescription;

  @NonNull
  public final TextView surveyExplainer;

  @NonNull
  public final TextView surveyTitle;

  /**
   * Positional arguments with repeated types: two ImageViews, two MaterialButtons and three
   * TextViews, so order alone decides which widget each field names.
   */
  public ViewDashboardSurveyBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView closeSurveyCard, @NonNull MaterialButton iHaveSmokedCta,
      @NonNull MaterialButton notAPuttBtn, @NonNull ImageView surveyDashboardImage,
      @NonNull TextView surveyDescription, @NonNull TextView surveyExplainer,
      @NonNull TextView surveyTitle) {
    // Only stores references; callers configure text, images and click handling.
    this.rootView = rootView;
    this.closeSurveyCard = closeSurveyCard;
    this.iHaveSmokedCta = iHaveSmokedCta;
    this.notAPuttBtn = notAPuttBtn;
    this.surveyDashboardImage = surveyDashboardImage;
    this.surveyDescription = surveyDescription;
    this.surveyExplainer = surveyExplainer;
    this.surveyTitle = surveyTitle;
  }

  /**
   * Returns the card passed first.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
