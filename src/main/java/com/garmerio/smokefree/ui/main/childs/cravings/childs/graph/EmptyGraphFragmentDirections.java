/*
 * Gives the empty-graph screen its own set of static navigation factories. Each shared action is
 * looked up through AnalyseCravingsDirections on every call, and the local action is created
 * fresh, so the class holds no state.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.graph;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.AnalyseCravingsDirections;
import com.garmerio.smokefree.R;

/**
 * Navigation actions for the empty-graph screen. The four shared purchase-check and empty-graph
 * actions delegate to AnalyseCravingsDirections; only graphFragment is built here.
 */
public class EmptyGraphFragmentDirections {
  /**
   * Private, so the class is never instantiated.
   */
  private EmptyGraphFragmentDirections() {
  }

  @NonNull
  public static NavDirections mapPurchaseCheckGlobal() {
    // Returns whatever object AnalyseCravingsDirections builds, unchanged.
    return AnalyseCravingsDirections.mapPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections triggersPurchaseCheckGlobal() {
    return AnalyseCravingsDirections.triggersPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections cravingsListPurchaseCheckGlobal() {
    return AnalyseCravingsDirections.cravingsListPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections emptyGraphFragmentGlobal() {
    return AnalyseCravingsDirections.emptyGraphFragmentGlobal();
  }

  @NonNull
  public static NavDirections graphFragment() {
    // Holds just R.id.graphFragment with no arguments.
    return new ActionOnlyNavDirections(R.id.graphFragment);
  }
}
