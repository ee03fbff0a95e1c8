package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.dashboard.ui.CheckInView;

public final class CustomViewDashboardPlanCompleteBinding implements ViewBinding {
  @NonNull
  public final CheckInView planCompleteView;

  /**
   * The ImageView root is accepted but not stored. Only planCompleteView is kept.
   */
  public CustomViewDashboardPlanCompleteBinding(@NonNull ImageView rootView,
      @NonNull CheckInView planCompleteView) {
    this.planCompleteView = planCompleteView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return (View) planCompleteView.getParent();
  }

  @NonNull
  public static CustomViewDashboardPlanCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.planCompleteView;
      CheckInView planCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (planCompleteView == null) {
        break missingId;
      }

      return new CustomViewDashboardPlanCompleteBinding((ImageView) rootView, planCompleteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
