/*
 * Binds an upsell layout whose root is a BillingDetailsView holding one required text view. There
 * is no inflate, so callers pass an existing root to bind. bind finds the text view below that
 * root, or throws a NullPointerException naming its ID, and then casts the root.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.billing.ui.BillingDetailsView;

public final class FragmentOnBoardingProUpsellBinding implements ViewBinding {
  /**
   * Serves as the root: getRoot returns this field, and bind fills it with the cast root view.
   */
  @NonNull public final BillingDetailsView billingDetailsView;

  @NonNull public final TextView proWhyUpgradeDesc;

  public FragmentOnBoardingProUpsellBinding(@NonNull BillingDetailsView billingDetailsView,
      @NonNull TextView proWhyUpgradeDesc) {
    this.billingDetailsView = billingDetailsView;
    this.proWhyUpgradeDesc = proWhyUpgradeDesc;
  }

  @Override
  @NonNull
  public BillingDetailsView getRoot() {
    return billingDetailsView;
  }

  @NonNull
  public static FragmentOnBoardingProUpsellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.proWhyUpgradeDesc;
      // Searched among the billing view's descendants, so the description must be nested inside
      // that view.
      TextView proWhyUpgradeDesc = ViewBindings.findChildViewById(rootView, id);
      if (proWhyUpgradeDesc == null) {
        break missingId;
      }

      // A root that is not a BillingDetailsView throws ClassCastException here, after the
      // description lookup succeeds.
      return new FragmentOnBoardingProUpsellBinding((BillingDetailsView) rootView,
          proWhyUpgradeDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
