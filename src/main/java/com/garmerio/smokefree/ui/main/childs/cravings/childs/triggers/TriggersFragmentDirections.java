/*
 * Static factories of navigation directions from the triggers screen; each of the four methods
 * forwards to its same-named AnalyseCravingsDirections method, with no local action declared here.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.triggers;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.AnalyseCravingsDirections;

public class TriggersFragmentDirections {
  /**
   * Private constructor blocks instantiation of this static-only holder.
   */
  private TriggersFragmentDirections() {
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
