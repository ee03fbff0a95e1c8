/*
 * Static factories of navigation directions from the map promo screen: the four global methods
 * forward to AnalyseCravingsDirections unchanged, and emptyMapFragment is the one local action,
 * leading to the empty map screen.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.map;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.AnalyseCravingsDirections;
import com.garmerio.smokefree.R;

public class MapPromoFragmentDirections {
  private MapPromoFragmentDirections() {
  }

  @NonNull
  public static NavDirections emptyGraphFragmentGlobal() {
    return AnalyseCravingsDirections.emptyGraphFragmentGlobal();
  }

  @NonNull
  public static NavDirections mapPurchaseCheckGlobal() {
    return AnalyseCravingsDirections.mapPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections cravingsListPurchaseCheckGlobal() {
    return AnalyseCravingsDirections.cravingsListPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections triggersPurchaseCheckGlobal() {
    return AnalyseCravingsDirections.triggersPurchaseCheckGlobal();
  }

  /**
   * Built directly from R.id.emptyMapFragment with no arguments, unlike the globals, which are
   * whatever AnalyseCravingsDirections returns.
   */
  @NonNull
  public static NavDirections emptyMapFragment() {
    return new ActionOnlyNavDirections(R.id.emptyMapFragment);
  }
}
