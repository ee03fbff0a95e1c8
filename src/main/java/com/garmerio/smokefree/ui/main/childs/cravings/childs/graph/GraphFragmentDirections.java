package com.garmerio.smokefree.ui.main.childs.cravings.childs.graph;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.airbnb.lottie.L;

/**
 * Navigation actions for the graph screen. All four are the shared ones delegated to L, and this
 * screen adds none of its own.
 */
public class GraphFragmentDirections {
  private GraphFragmentDirections() {
  }

  @NonNull
  public static NavDirections mapPurchaseCheckGlobal() {
    return L.mapPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections triggersPurchaseCheckGlobal() {
    return L.triggersPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections cravingsListPurchaseCheckGlobal() {
    return L.cravingsListPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections emptyGraphFragmentGlobal() {
    return L.emptyGraphFragmentGlobal();
  }
}
