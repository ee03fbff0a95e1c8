package com.garmerio.smokefree.ui.main.childs.cravings.childs.list;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.airbnb.lottie.L;
import com.garmerio.smokefree.R;

/**
 * Navigation actions for the empty cravings list. The shared actions delegate to L, while
 * cravingsListFragment is a local action carrying only its id.
 */
public class EmptyCravingsListFragmentDirections {
  private EmptyCravingsListFragmentDirections() {
  }

  @NonNull
  public static NavDirections mapPurchaseCheckGlobal() {
    return L.mapPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections triggersPurchaseCheckGlobal() {
    return L.triggersPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections cravingsListPurchaseCheckGlobal() {
    return L.cravingsListPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections emptyGraphFragmentGlobal() {
    return L.emptyGraphFragmentGlobal();
  }

  @NonNull
  public static NavDirections cravingsListFragment() {
    return new ActionOnlyNavDirections(R.id.cravingsListFragment);
  }
}
