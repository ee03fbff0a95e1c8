package com.garmerio.smokefree.ui.main.childs.cravings.childs.graph;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.airbnb.lottie.L;
import com.garmerio.smokefree.R;

/**
 * Navigation actions for the empty-graph screen. The four shared purchase-check and empty-graph
 * actions delegate to L; only graphFragment is built here.
 */
public class EmptyGraphFragmentDirections {
  private EmptyGraphFragmentDirections() {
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

  @NonNull
  public static NavDirections graphFragment() {
    // Carries no arguments; only the action id is used.
    return new ActionOnlyNavDirections(R.id.graphFragment);
  }
}
