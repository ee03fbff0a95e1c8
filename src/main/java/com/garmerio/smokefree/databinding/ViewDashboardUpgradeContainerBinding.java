/*
 * Binds the upgrade container layout, whose root and required child are both UpgradeOfferCardView
 * instances. inflate builds the tree and delegates to bind. bind finds the offer card beneath the
 * root and throws naming it if it is absent.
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
import com.garmerio.smokefree.pro.ui.UpgradeOfferCardView;

/**
 * A upgrade offer card component binding.
 */
public final class ViewDashboardUpgradeContainerBinding implements ViewBinding {
  @NonNull
  public final UpgradeOfferCardView rootView;

  /**
   * Found by searching the root's children, so this is the nested offer card, a different view
   * from rootView.
   */
  @NonNull
  public final UpgradeOfferCardView dashboardOfferCard;

  public ViewDashboardUpgradeContainerBinding(@NonNull UpgradeOfferCardView rootView,
      @NonNull UpgradeOfferCardView dashboardOfferCard) {
    this.rootView = rootView;
    this.dashboardOfferCard = dashboardOfferCard;
  }

  @Override
  @NonNull
  public UpgradeOfferCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardUpgradeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only when the flag is true, which needs a non-null parent.
    // Otherwise parent only supplies the layout params.
    View root = inflater.inflate(R.layout.view_dashboard_upgrade_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardUpgradeContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dashboardOfferCard;
      UpgradeOfferCardView dashboardOfferCard = ViewBindings.findChildViewById(rootView, id);
      if (dashboardOfferCard == null) {
        break missingId;
      }

      // This cast throws if the root is not an UpgradeOfferCardView.
      return new ViewDashboardUpgradeContainerBinding((UpgradeOfferCardView) rootView,
          dashboardOfferCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
