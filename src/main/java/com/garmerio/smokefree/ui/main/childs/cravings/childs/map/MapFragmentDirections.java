package com.garmerio.smokefree.ui.main.childs.cravings.childs.map;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.airbnb.lottie.L;

/**
 * Holds only the four global actions, all delegated to L. This screen has no direct action of its
 * own.
 */
public class MapFragmentDirections {
  private MapFragmentDirections() {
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
