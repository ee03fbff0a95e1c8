/*
 * Binds a panel card holding three buttons. inflate creates the card, attaches it only if asked,
 * and calls bind. bind checks the three button IDs in turn and returns them with the root. The
 * first absent ID triggers a NullPointerException that names it.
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

public final class FragmentMainDashboardProPanelBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * All three buttons share the MaterialButton type, so the compiler cannot tell them apart by
   * position.
   */
  @NonNull
  public final MaterialButton fragmentMainDashboardProFull;

  @NonNull
  public final MaterialButton fragmentMainDashboardProWeekly;

  @NonNull
  public final MaterialButton fragmentMainDashboardProWhy;

  /**
   * Passing the full, weekly and why buttons in another order compiles and leaves each field
   * pointing at the wrong button.
   */
  public FragmentMainDashboardProPanelBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton fragmentMainDashboardProFull,
      @NonNull MaterialButton fragmentMainDashboardProWeekly,
      @NonNull MaterialButton fragmentMainDashboardProWhy) {
    this.rootView = rootView;
    this.fragmentMainDashboardProFull = fragmentMainDashboardProFull;
    this.fragmentMainDashboardProWeekly = fragmentMainDashboardProWeekly;
    this.fragmentMainDashboardProWhy = fragmentMainDashboardProWhy;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardProPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_dashboard_pro_panel, parent, false);
    // A non-null parent is required when attachToParent is true; the inflater only used it for
    // layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDashboardProPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is full, weekly, why; if weekly and why are both missing, weekly is reported.
      id = R.id.fragmentMainDashboardProFull;
      MaterialButton fragmentMainDashboardProFull = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardProFull == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardProWeekly;
      MaterialButton fragmentMainDashboardProWeekly = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardProWeekly == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardProWhy;
      MaterialButton fragmentMainDashboardProWhy = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardProWhy == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any class other than MaterialCardView.
      return new FragmentMainDashboardProPanelBinding((MaterialCardView) rootView,
          fragmentMainDashboardProFull, fragmentMainDashboardProWeekly,
          fragmentMainDashboardProWhy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
