/*
 * Static navigation factories for the empty cravings list. The shared actions come from
 * AnalyseCravingsDirections, and the local action leads back to the cravings list screen, so none
 * of them read or keep state.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.list;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.AnalyseCravingsDirections;
import com.garmerio.smokefree.R;

/**
 * Navigation actions for the empty cravings list. The shared actions delegate to AnalyseCravingsDirections, while
 * cravingsListFragment is a local action carrying only its id.
 */
public class EmptyCravingsListFragmentDirections {
  /**
   * Private, so the class cannot be instantiated.
   */
  private EmptyCravingsListFragmentDirections() {
  }

  @NonNull
  public static NavDirections mapPurchaseCheckGlobal() {
    // Returns the AnalyseCravingsDirections object without change.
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
  public static NavDirections cravingsListFragment() {
    // A new action holding R.id.cravingsListFragment with an empty argument set on every call.
    return new ActionOnlyNavDirections(R.id.cravingsListFragment);
  }
}
