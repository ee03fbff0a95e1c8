/*
 * Binds the recommendation banner, a card root whose only required child is one button. inflate
 * creates the tree and passes it to bind, which looks the button up and throws if it is absent.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * A view recommendation banner component binding for the dashboard.
 */
public final class ViewDashboardRecommendationBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton dashboardRecommendBtn;

  public ViewDashboardRecommendationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton dashboardRecommendBtn) {
    this.rootView = rootView;
    this.dashboardRecommendBtn = dashboardRecommendBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the layout params. Attaching follows when
    // the flag is set; a null parent with the flag true fails on addView.
    View root = inflater.inflate(R.layout.view_dashboard_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardRecommendationBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, breaking out of this block can only mean the button is missing, and
    // the message names its resource.
    missingId: {
      id = R.id.dashboardRecommendBtn;
      MaterialButton dashboardRecommendBtn = ViewBindings.findChildViewById(rootView, id);
      if (dashboardRecommendBtn == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast.
      return new ViewDashboardRecommendationBinding((MaterialCardView) rootView,
          dashboardRecommendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
