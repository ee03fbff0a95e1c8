/*
 * Static factories of navigation directions from the map screen; each of the four forwards to the
 * AnalyseCravingsDirections method of the same name, and the class declares no local action of its
 * own.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.map;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.AnalyseCravingsDirections;

public class MapFragmentDirections {
  /**
   * Private: nothing here needs an instance.
   */
  private MapFragmentDirections() {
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
}
