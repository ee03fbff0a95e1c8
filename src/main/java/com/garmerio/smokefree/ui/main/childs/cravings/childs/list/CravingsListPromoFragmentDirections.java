package com.garmerio.smokefree.ui.main.childs.cravings.childs.list;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.airbnb.lottie.L;
import com.garmerio.smokefree.R;

/**
 * Navigation actions for the cravings-list promo screen. The shared actions delegate to L, and the
 * only local one, emptyCravingsListFragment, carries no arguments.
 */
public class CravingsListPromoFragmentDirections {
  private CravingsListPromoFragmentDirections() {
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
  public static NavDirections emptyCravingsListFragment() {
    return new ActionOnlyNavDirections(R.id.emptyCravingsListFragment);
  }
}
