package com.garmerio.smokefree.ui.main.childs.cravings.childs.triggers;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.airbnb.lottie.L;

/**
 * Holds just the four shared global actions. The triggers screen defines no direct action of its
 * own.
 */
public class TriggersFragmentDirections {
  private TriggersFragmentDirections() {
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
}
