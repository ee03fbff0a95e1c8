/*
 * Builds argument-free navigation actions: each method wraps one action id in
 * ActionOnlyNavDirections, which gives an empty argument bundle and is ready to pass to a
 * NavController.
 */
package com.garmerio.smokefree;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class AnalyseCravingsDirections {
  @NonNull
  public static NavDirections emptyGraphFragmentGlobal() {
    return new ActionOnlyNavDirections(R.id.emptyGraphFragmentGlobal);
  }

  @NonNull
  public static NavDirections cravingsListPurchaseCheckGlobal() {
    // The three purchase-check actions differ only in their id, so the navigation graph decides
    // which screen each one opens.
    return new ActionOnlyNavDirections(R.id.cravingsListPurchaseCheckGlobal);
  }

  @NonNull
  public static NavDirections mapPurchaseCheckGlobal() {
    return new ActionOnlyNavDirections(R.id.mapPurchaseCheckGlobal);
  }

  @NonNull
  public static NavDirections triggersPurchaseCheckGlobal() {
    return new ActionOnlyNavDirections(R.id.triggersPurchaseCheckGlobal);
  }
}
