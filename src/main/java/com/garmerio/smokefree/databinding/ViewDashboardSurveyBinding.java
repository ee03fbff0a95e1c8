/*
 * Binds the dashboard survey card: a card root with a close image, two action buttons, an image
 * and three text views. Callers either inflate the layout through inflate or bind an existing
 * tree. bind searches for the seven children in order, stops at the first one missing and throws
 * with its resource name. A returned binding therefore holds the root card and all seven children.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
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
   * Takes the root first, then the children in the same order bind resolves them, and stores each
   * argument in its field.
   */
  public ViewDashboardSurveyBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView closeSurveyCard, @NonNull MaterialButton iHaveSmokedCta,
      @NonNull MaterialButton notAPuttBtn, @NonNull ImageView surveyDashboardImage,
      @NonNull TextView surveyDescription, @NonNull TextView surveyExplainer,
      @NonNull TextView surveyTitle) {
    this.rootView = rootView;
    this.closeSurveyCard = closeSurveyCard;
    this.iHaveSmokedCta = iHaveSmokedCta;
    this.notAPuttBtn = notAPuttBtn;
    this.surveyDashboardImage = surveyDashboardImage;
    this.surveyDescription = surveyDescription;
    this.surveyExplainer = surveyExplainer;
    this.surveyTitle = surveyTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. When attachToParent is true the root is added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.view_dashboard_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardSurveyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress so the code after this block can name it.
    // For example, if closeSurveyCard and iHaveSmokedCta exist but notAPuttBtn does not, the
    // exception names notAPuttBtn and the remaining four views are never searched.
    missingId: {
      id = R.id.closeSurveyCard;
      ImageView closeSurveyCard = ViewBindings.findChildViewById(rootView, id);
      if (closeSurveyCard == null) {
        break missingId;
      }

      id = R.id.iHaveSmokedCta;
      MaterialButton iHaveSmokedCta = ViewBindings.findChildViewById(rootView, id);
      if (iHaveSmokedCta == null) {
        break missingId;
      }

      id = R.id.notAPuttBtn;
      MaterialButton notAPuttBtn = ViewBindings.findChildViewById(rootView, id);
      if (notAPuttBtn == null) {
        break missingId;
      }

      id = R.id.surveyDashboardImage;
      ImageView surveyDashboardImage = ViewBindings.findChildViewById(rootView, id);
      if (surveyDashboardImage == null) {
        break missingId;
      }

      id = R.id.surveyDescription;
      TextView surveyDescription = ViewBindings.findChildViewById(rootView, id);
      if (surveyDescription == null) {
        break missingId;
      }

      id = R.id.surveyExplainer;
      TextView surveyExplainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyExplainer == null) {
        break missingId;
      }

      id = R.id.surveyTitle;
      TextView surveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyTitle == null) {
        break missingId;
      }

      // The root view must be a MaterialCardView; otherwise this cast throws after all seven
      // lookups have passed.
      return new ViewDashboardSurveyBinding((MaterialCardView) rootView, closeSurveyCard,
          iHaveSmokedCta, notAPuttBtn, surveyDashboardImage, surveyDescription, surveyExplainer,
          surveyTitle);
    }
    // getResourceName gives the package-qualified name of the missing ID, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
