/*
 * Binds the referral info layout, whose root and required child are both DashboardCardView
 * instances. inflate builds the tree first. bind then finds the child card under the root and
 * throws with its resource name if it is absent.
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
import com.garmerio.smokefree.dashboard.ui.DashboardCardView;

/**
 * A view referral info card component binding for the dashboard.
 */
public final class ViewDashboardReferralInfoBinding implements ViewBinding {
  @NonNull
  public final DashboardCardView rootView;

  /**
   * This is a separate view from rootView. It is found by searching the root's children, so it
   * refers to the nested card, not the root itself.
   */
  @NonNull
  public final DashboardCardView dashboardReferralInfoCard;

  public ViewDashboardReferralInfoBinding(@NonNull DashboardCardView rootView,
      @NonNull DashboardCardView dashboardReferralInfoCard) {
    this.rootView = rootView;
    this.dashboardReferralInfoCard = dashboardReferralInfoCard;
  }

  @Override
  @NonNull
  public DashboardCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardReferralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root its layout params without attaching it. A true flag
    // with a null parent fails on addView.
    View root = inflater.inflate(R.layout.view_dashboard_referral_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardReferralInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dashboardReferralInfoCard;
      DashboardCardView dashboardReferralInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (dashboardReferralInfoCard == null) {
        break missingId;
      }

      // The root must itself be a DashboardCardView or this cast throws.
      return new ViewDashboardReferralInfoBinding((DashboardCardView) rootView,
          dashboardReferralInfoCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
