/*
 * Wraps a craving card that holds one button. inflate builds the card, attaches it only if asked,
 * and passes it to bind. bind checks that the button ID exists and returns the root card together
 * with the button.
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

public final class FragmentMainDashboardCravingBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton dashboardCravingsExplore;

  public FragmentMainDashboardCravingBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton dashboardCravingsExplore) {
    this.rootView = rootView;
    this.dashboardCravingsExplore = dashboardCravingsExplore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardCravingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_main_dashboard_craving, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDashboardCravingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the NullPointerException from this method can only name this
      // button's ID.
      id = R.id.dashboardCravingsExplore;
      MaterialButton dashboardCravingsExplore = ViewBindings.findChildViewById(rootView, id);
      if (dashboardCravingsExplore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new FragmentMainDashboardCravingBinding((MaterialCardView) rootView,
          dashboardCravingsExplore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
