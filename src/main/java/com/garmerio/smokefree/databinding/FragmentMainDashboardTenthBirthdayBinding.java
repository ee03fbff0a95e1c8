/*
 * Binds a card that has a close icon and a support button. inflate creates the card and passes it
 * to bind. bind finds both children and passes them with the root to a constructor whose
 * parameters put the root last. A missing child stops bind with a NullPointerException naming it.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainDashboardTenthBirthdayBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView cardCloseBtn;

  @NonNull
  public final MaterialButton dashboardBirthdaySupport;

  /**
   * Parameters are close icon, support button, root: the root comes last here, unlike most sibling
   * constructors.
   */
  public FragmentMainDashboardTenthBirthdayBinding(@NonNull ImageView cardCloseBtn,
      @NonNull MaterialButton dashboardBirthdaySupport, @NonNull MaterialCardView rootView) {
    this.rootView = rootView;
    this.cardCloseBtn = cardCloseBtn;
    this.dashboardBirthdaySupport = dashboardBirthdaySupport;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardTenthBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; the inflater does not attach the view.
    View root = inflater.inflate(R.layout.fragment_main_dashboard_tenth_birthday, parent, false);
    // A non-null parent is needed when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDashboardTenthBirthdayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Close icon is checked first, so when both children are missing, its ID is the one
      // reported.
      id = R.id.cardCloseBtn;
      ImageView cardCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardCloseBtn == null) {
        break missingId;
      }

      id = R.id.dashboardBirthdaySupport;
      MaterialButton dashboardBirthdaySupport = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBirthdaySupport == null) {
        break missingId;
      }

      // Arguments match the root-last parameter order; a root that is not a MaterialCardView
      // throws ClassCastException.
      return new FragmentMainDashboardTenthBirthdayBinding(cardCloseBtn, dashboardBirthdaySupport,
          (MaterialCardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
