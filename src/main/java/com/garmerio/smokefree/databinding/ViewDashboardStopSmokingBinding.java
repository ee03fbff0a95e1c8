/*
 * Binds the stop-smoking section, a LinearLayout root that must contain a nested LinearLayout used
 * as the plan container. inflate builds the tree and delegates to bind, which throws naming the
 * container if it cannot be found.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

/**
 * A stop smoking card component binding for the dashboard.
 */
public final class ViewDashboardStopSmokingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dashboardPlanContainer;

  public ViewDashboardStopSmokingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dashboardPlanContainer) {
    this.rootView = rootView;
    this.dashboardPlanContainer = dashboardPlanContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardStopSmokingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attaching happens afterwards, and only when
    // attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.view_dashboard_stop_smoking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardStopSmokingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches below the root, so the container is a descendant view, distinct from
      // rootView even though both are LinearLayouts.
      id = R.id.dashboardPlanContainer;
      LinearLayout dashboardPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPlanContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw.
      return new ViewDashboardStopSmokingBinding((LinearLayout) rootView, dashboardPlanContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
