/*
 * Static factories of navigation directions from the empty triggers screen: four globals forward
 * to the shared AnalyseCravingsDirections methods, while triggersFragment builds the local action
 * toward the triggers screen.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.triggers;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.AnalyseCravingsDirections;
import com.garmerio.smokefree.R;

public class TriggersEmptyFragmentDirections {
  /**
   * Never instantiated; the class only groups static factories.
   */
  private TriggersEmptyFragmentDirections() {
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
   * Carries R.id.triggersFragment and no arguments, and a new object is returned on each call.
   */
  @NonNull
  public static NavDirections triggersFragment() {
    return new ActionOnlyNavDirections(R.id.triggersFragment);
  }
}
