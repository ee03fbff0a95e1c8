package com.garmerio.smokefree.ui.main.childs.cravings.childs.list;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.airbnb.lottie.L;
import com.garmerio.smokefree.R;

/**
 * Navigation actions for the cravings list screen. The four shared actions delegate to L;
 * emptyCravingsListFragment is built here as an argument-free action.
 */
public class CravingsListFragmentDirections {
  private CravingsListFragmentDirections() {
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
