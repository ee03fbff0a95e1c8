package com.garmerio.smokefree.ui.main.childs.cravings.childs.map;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.airbnb.lottie.L;
import com.garmerio.smokefree.R;

/**
 * Navigation actions from the map promo screen. The four global ones are delegated, never built
 * here.
 */
public class MapPromoFragmentDirections {
  private MapPromoFragmentDirections() {
  }

  @NonNull
  public static NavDirections emptyGraphFragmentGlobal() {
    return L.emptyGraphFragmentGlobal();
  }

  @NonNull
  public static NavDirections mapPurchaseCheckGlobal() {
    return L.mapPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections cravingsListPurchaseCheckGlobal() {
    return L.cravingsListPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections triggersPurchaseCheckGlobal() {
    return L.triggersPurchaseCheckGlobal();
  }

  @NonNull
  public static NavDirections emptyMapFragment() {
    return new ActionOnlyNavDirections(R.id.emptyMapFragment);
  }
}
