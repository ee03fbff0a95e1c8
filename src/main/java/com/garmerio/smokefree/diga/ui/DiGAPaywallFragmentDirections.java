/*
 * Lists where navigation can go from the DiGA paywall screen: one local action to the code-redeem
 * screen, which carries no arguments, and four global actions returned unchanged from
 * AnalyseCravingsDirections, where their ids and arguments are defined.
 */
package com.garmerio.smokefree.diga.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.AnalyseCravingsDirections;
import com.garmerio.smokefree.R;

public class DiGAPaywallFragmentDirections {
  private DiGAPaywallFragmentDirections() {
  }

  public static NavDirections digaCodeRedeemFragment() {
    return new ActionOnlyNavDirections(R.id.action_digaPaywallFragment_to_digaCodeRedeemFragment);
  }

  public static NavDirections emptyGraphFragmentGlobal() {
    return AnalyseCravingsDirections.emptyGraphFragmentGlobal();
  }

  public static NavDirections cravingsListPurchaseCheckGlobal() {
    return AnalyseCravingsDirections.cravingsListPurchaseCheckGlobal();
  }

  public static NavDirections mapPurchaseCheckGlobal() {
    return AnalyseCravingsDirections.mapPurchaseCheckGlobal();
  }

  public static NavDirections triggersPurchaseCheckGlobal() {
    return AnalyseCravingsDirections.triggersPurchaseCheckGlobal();
  }
}
