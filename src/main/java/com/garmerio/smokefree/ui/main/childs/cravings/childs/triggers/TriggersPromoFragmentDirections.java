package com.garmerio.smokefree.ui.main.childs.cravings.childs.triggers;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.airbnb.lottie.L;
import com.garmerio.smokefree.R;

/**
 * Promo screen actions. The global ones delegate to the same L methods as every sibling class.
 */
public class TriggersPromoFragmentDirections {
  private TriggersPromoFragmentDirections() {
  }

  @NonNull
  public static NavDirections emptyGraphFragmentGlobal() {
    return L.emptyGraphFragmentGlobal();
  }

  @NonNull
  public static NavDirections mapPurchaseCheckGlobal() {
    return L.mapPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections cravingsListPurchaseCheckGlobal() {
    return L.cravingsListPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections triggersPurchaseCheckGlobal() {
    return L.triggersPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections triggersEmptyFragment() {
    return new ActionOnlyNavDirections(R.id.triggersEmptyFragment);
  }
}
