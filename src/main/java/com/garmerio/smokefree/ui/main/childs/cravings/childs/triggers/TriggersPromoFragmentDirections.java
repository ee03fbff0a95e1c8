/*
 * Static factories of navigation directions from the triggers promo screen, where
 * triggersEmptyFragment is the only action built locally, leading to the empty triggers screen.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.triggers;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.AnalyseCravingsDirections;
import com.garmerio.smokefree.R;

/**
 * Promo screen actions. The global ones delegate to the same AnalyseCravingsDirections methods as every sibling class.
 */
public class TriggersPromoFragmentDirections {
  /**
   * Private; callers use the static methods only.
   */
  private TriggersPromoFragmentDirections() {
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
   * Wraps R.id.triggersEmptyFragment in an ActionOnlyNavDirections, so the empty triggers
   * destination gets an empty argument bundle.
   */
  @NonNull
  public static NavDirections triggersEmptyFragment() {
    return new ActionOnlyNavDirections(R.id.triggersEmptyFragment);
  }
}
