/*
 * Binds a ScrollView-rooted layout containing two buttons, proBuyNowBtn and proNotNowBtn. inflate
 * builds the tree from R.layout.fragment_pro_not_low_income and passes it to bind, which resolves
 * both buttons, checking proBuyNowBtn first, and then keeps the root cast to ScrollView for
 * getRoot.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentProNotLowIncomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton proBuyNowBtn;

  @NonNull
  public final MaterialButton proNotNowBtn;

  public FragmentProNotLowIncomeBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton proBuyNowBtn, @NonNull MaterialButton proNotNowBtn) {
    this.rootView = rootView;
    this.proBuyNowBtn = proBuyNowBtn;
    this.proNotNowBtn = proNotNowBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProNotLowIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment comes from the addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_pro_not_low_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProNotLowIncomeBinding bind(@NonNull View rootView) {
    int id;
    // The block exits at the first null, so if both buttons are missing only proBuyNowBtn is
    // reported.
    missingId: {
      id = R.id.proBuyNowBtn;
      MaterialButton proBuyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (proBuyNowBtn == null) {
        break missingId;
      }

      id = R.id.proNotNowBtn;
      MaterialButton proNotNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (proNotNowBtn == null) {
        break missingId;
      }

      // Casting after the lookups means a wrong root class is reported as ClassCastException, not
      // as a missing view.
      return new FragmentProNotLowIncomeBinding((ScrollView) rootView, proBuyNowBtn, proNotNowBtn);
    }
    // The resource name makes the message identify the button, for example ending with
    // id/proNotNowBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
