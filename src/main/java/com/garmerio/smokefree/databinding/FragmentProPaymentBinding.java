package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garmerio.smokefree.billing.ui.BillingDetailsView;

/**
 * Root and billing details view of the pro payment screen. Only the billing view is public; the
 * root comes from getRoot().
 */
public final class FragmentProPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BillingDetailsView billingDetailsView;

  public FragmentProPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BillingDetailsView billingDetailsView) {
    this.rootView = rootView;
    this.billingDetailsView = billingDetailsView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
