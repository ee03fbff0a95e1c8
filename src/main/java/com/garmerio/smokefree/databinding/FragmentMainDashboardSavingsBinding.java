/*
 * Binds a savings card that contains an inner card and one button. inflate builds the root and
 * calls bind. bind finds both children by ID and returns them with the cast root, or throws a
 * NullPointerException naming the first missing ID.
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

public final class FragmentMainDashboardSavingsBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Found by its own ID, so it is a separate reference from the cast rootView even though both are
   * cards.
   */
  @NonNull
  public final MaterialCardView dashboardSavingsCard;

  @NonNull
  public final MaterialButton dashboardSavingsExplore;

  public FragmentMainDashboardSavingsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView dashboardSavingsCard,
      @NonNull MaterialButton dashboardSavingsExplore) {
    this.rootView = rootView;
    this.dashboardSavingsCard = dashboardSavingsCard;
    this.dashboardSavingsExplore = dashboardSavingsExplore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardSavingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_main_dashboard_savings, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDashboardSavingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Two lookups: if the card is present but the button is not, the message names the button.
      id = R.id.dashboardSavingsCard;
      MaterialCardView dashboardSavingsCard = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSavingsCard == null) {
        break missingId;
      }

      id = R.id.dashboardSavingsExplore;
      MaterialButton dashboardSavingsExplore = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSavingsExplore == null) {
        break missingId;
      }

      // A root of any other class than MaterialCardView throws ClassCastException.
      return new FragmentMainDashboardSavingsBinding((MaterialCardView) rootView,
          dashboardSavingsCard, dashboardSavingsExplore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
