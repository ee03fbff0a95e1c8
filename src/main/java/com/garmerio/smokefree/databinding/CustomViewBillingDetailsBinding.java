/*
 * Groups a disclaimer text and four purchase-related buttons so callers can handle them as one
 * set; instances are built only through the public constructor, which stores each view as given.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class CustomViewBillingDetailsBinding implements ViewBinding {
  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final MaterialButton freePremiumBtn;

  @NonNull
  public final MaterialButton oneOffPurchaseBtn;

  @NonNull
  public final MaterialButton proWhyUpgrade;

  @NonNull
  public final MaterialButton subscribeBtn;

  public CustomViewBillingDetailsBinding(@NonNull TextView disclaimer,
      @NonNull MaterialButton freePremiumBtn, @NonNull MaterialButton oneOffPurchaseBtn,
      @NonNull MaterialButton proWhyUpgrade, @NonNull MaterialButton subscribeBtn) {
    this.disclaimer = disclaimer;
    this.freePremiumBtn = freePremiumBtn;
    this.oneOffPurchaseBtn = oneOffPurchaseBtn;
    this.proWhyUpgrade = proWhyUpgrade;
    this.subscribeBtn = subscribeBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    // No root is stored; getRoot returns the disclaimer's parent as it is when called, which may
    // differ from the buttons' parent.
    return (View) disclaimer.getParent();
  }
}
