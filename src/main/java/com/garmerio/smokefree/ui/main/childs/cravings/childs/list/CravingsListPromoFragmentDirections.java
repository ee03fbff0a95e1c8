/*
 * Static navigation factories for the cravings-list promo screen. It offers the same shared set as
 * the other cravings screens, taken from AnalyseCravingsDirections on each call, plus an action to
 * the empty list.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.list;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.AnalyseCravingsDirections;
import com.garmerio.smokefree.R;

/**
 * Navigation actions for the cravings-list promo screen. The shared actions delegate to AnalyseCravingsDirections, and the
 * only local one, emptyCravingsListFragment, carries no arguments.
 */
public class CravingsListPromoFragmentDirections {
  /**
   * Private, so no instances exist.
   */
  private CravingsListPromoFragmentDirections() {
  }

  @NonNull
  public static NavDirections mapPurchaseCheckGlobal() {
    // Forwards to AnalyseCravingsDirections without changing the result.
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
  public static NavDirections emptyCravingsListFragment() {
    // Uses the same action id as CravingsListFragmentDirections.emptyCravingsListFragment, with an
    // empty argument set.
    return new ActionOnlyNavDirections(R.id.emptyCravingsListFragment);
  }
}
