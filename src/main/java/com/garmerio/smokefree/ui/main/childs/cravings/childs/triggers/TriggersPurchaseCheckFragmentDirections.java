/*
 * Static factories of navigation directions from the triggers purchase-check screen: the four
 * globals forward to AnalyseCravingsDirections, and triggersPromoFragment creates the local action
 * toward the triggers promo screen.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.triggers;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.AnalyseCravingsDirections;
import com.garmerio.smokefree.R;

public class TriggersPurchaseCheckFragmentDirections {
  /**
   * Private constructor; nothing here holds state.
   */
  private TriggersPurchaseCheckFragmentDirections() {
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
   * Uses only the R.id.triggersPromoFragment action id; no arguments are attached.
   */
  @NonNull
  public static NavDirections triggersPromoFragment() {
    return new ActionOnlyNavDirections(R.id.triggersPromoFragment);
  }
}
