package com.garmerio.smokefree.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmerio.smokefree.billing.ui.BillingDetailsView;

/**
 * The billing details view is the root itself, so getRoot returns billingDetailsView and no
 * separate container exists.
 */
public final class FragmentOnBoardingProUpsellBinding implements ViewBinding {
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
}
