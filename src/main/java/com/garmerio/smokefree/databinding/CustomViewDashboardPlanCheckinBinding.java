/*
 * Binds a plan check-in card that combines a close-button image, a call-to-action button, title
 * and subtitle texts and a CheckInView. bind resolves the five views under a given root, stopping
 * at the first absent one, and getRoot reports the close button's parent as the card's container.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.garmerio.smokefree.dashboard.ui.CheckInView;

public final class CustomViewDashboardPlanCheckinBinding implements ViewBinding {
  @NonNull
  public final ImageView planCheckInCloseBtn;

  @NonNull
  public final MaterialButton planCheckInCta;

  @NonNull
  public final TextView planCheckInSubtitle;

  @NonNull
  public final TextView planCheckInTitle;

  @NonNull
  public final CheckInView planCheckInView;

  public CustomViewDashboardPlanCheckinBinding(@NonNull ImageView planCheckInCloseBtn,
      @NonNull MaterialButton planCheckInCta, @NonNull TextView planCheckInSubtitle,
      @NonNull TextView planCheckInTitle, @NonNull CheckInView planCheckInView) {
    this.planCheckInCloseBtn = planCheckInCloseBtn;
    this.planCheckInCta = planCheckInCta;
    this.planCheckInSubtitle = planCheckInSubtitle;
    this.planCheckInTitle = planCheckInTitle;
    this.planCheckInView = planCheckInView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The container is not captured at bind time; it is read from planCheckInCloseBtn on each
    // call.
    return (View) planCheckInCloseBtn.getParent();
  }

  @NonNull
  public static CustomViewDashboardPlanCheckinBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is close button, CTA, subtitle, title, check-in view; the id set just before a
    // failed lookup is what the exception reports.
    missingId: {
      id = R.id.planCheckInCloseBtn;
      ImageView planCheckInCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (planCheckInCloseBtn == null) {
        break missingId;
      }

      id = R.id.planCheckInCta;
      MaterialButton planCheckInCta = ViewBindings.findChildViewById(rootView, id);
      if (planCheckInCta == null) {
        break missingId;
      }

      id = R.id.planCheckInSubtitle;
      TextView planCheckInSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (planCheckInSubtitle == null) {
        break missingId;
      }

      id = R.id.planCheckInTitle;
      TextView planCheckInTitle = ViewBindings.findChildViewById(rootView, id);
      if (planCheckInTitle == null) {
        break missingId;
      }

      id = R.id.planCheckInView;
      // The result is cast to CheckInView, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-id path.
      CheckInView planCheckInView = ViewBindings.findChildViewById(rootView, id);
      if (planCheckInView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new CustomViewDashboardPlanCheckinBinding(planCheckInCloseBtn, planCheckInCta,
          planCheckInSubtitle, planCheckInTitle, planCheckInView);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
