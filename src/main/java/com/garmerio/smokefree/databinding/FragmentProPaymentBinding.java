/*
 * Binds the payment layout, a ConstraintLayout root holding one BillingDetailsView, so screen code
 * can reach that view directly. inflate builds the tree from R.layout.fragment_pro_payment, bind
 * finds the view by ID and casts the root, and getRoot hands back the stored root.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.billing.ui.BillingDetailsView;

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

  @NonNull
  public static FragmentProPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pro_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.billingDetailsView;
      // The generic lookup result is cast on assignment, so a view of another class under this ID
      // throws ClassCastException instead of reaching the missing-view error.
      BillingDetailsView billingDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailsView == null) {
        break missingId;
      }

      return new FragmentProPaymentBinding((ConstraintLayout) rootView, billingDetailsView);
    }
    // Reached only when billingDetailsView was not found; the message ends with
    // id/billingDetailsView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
