/*
 * Static factories of navigation directions from the map purchase-check screen; four globals
 * forward to AnalyseCravingsDirections, and mapPromoFragment supplies the local action toward the
 * map promo screen.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.map;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.AnalyseCravingsDirections;
import com.garmerio.smokefree.R;

public class MapPurchaseCheckFragmentDirections {
  /**
   * Private constructor; every member is static.
   */
  private MapPurchaseCheckFragmentDirections() {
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
   * Action id R.id.mapPromoFragment alone; the destination receives an empty argument bundle.
   */
  @NonNull
  public static NavDirections mapPromoFragment() {
    return new ActionOnlyNavDirections(R.id.mapPromoFragment);
  }
}
