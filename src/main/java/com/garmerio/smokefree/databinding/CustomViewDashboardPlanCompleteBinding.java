/*
 * Binds a plan-complete card made of a close-button image and a CheckInView found under a given
 * root; bind requires both, and getRoot takes the CheckInView's parent as the root.
 */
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
  public final ImageView planCompleteCloseBtn;

  @NonNull
  public final CheckInView planCompleteView;

  public CustomViewDashboardPlanCompleteBinding(@NonNull ImageView planCompleteCloseBtn,
      @NonNull CheckInView planCompleteView) {
    this.planCompleteCloseBtn = planCompleteCloseBtn;
    this.planCompleteView = planCompleteView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is derived from planCompleteView, not from the close button that bind looks up
    // first.
    return (View) planCompleteView.getParent();
  }

  @NonNull
  public static CustomViewDashboardPlanCompleteBinding bind(@NonNull View rootView) {
    int id;
    // If the close button is missing, the check-in view is never looked up, and id then names the
    // close button in the exception.
    missingId: {
      id = R.id.planCompleteCloseBtn;
      ImageView planCompleteCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (planCompleteCloseBtn == null) {
        break missingId;
      }

      id = R.id.planCompleteView;
      CheckInView planCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (planCompleteView == null) {
        break missingId;
      }

      return new CustomViewDashboardPlanCompleteBinding(planCompleteCloseBtn, planCompleteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
