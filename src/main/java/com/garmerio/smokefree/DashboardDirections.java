/*
 * Supplies the navigation actions this screen's code can start. The code builds two argument-free
 * actions directly as ActionOnlyNavDirections. Every other method forwards to MainDirections, so
 * its result has the same type, action id and argument defaults as one built there, and compares
 * equal to it.
 */
package com.garmerio.smokefree;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class DashboardDirections {
  /**
   * Carries only the action id, so getArguments on the result gives an empty bundle.
   */
  @NonNull
  public static NavDirections badges() {
    return new ActionOnlyNavDirections(R.id.badges);
  }

  @NonNull
  public static NavDirections digaCodeRedeemFragment() {
    return new ActionOnlyNavDirections(R.id.digaCodeRedeemFragment);
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isFromCampaign) {
    return MainDirections.brandedSignUpFragmentGlobal(isFromCampaign);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  @NonNull
  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  @NonNull
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String openedFrom) {
    return MainDirections.iapsFragmentGlobal(openedFrom);
  }

  @NonNull
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean shouldSkip) {
    return MainDirections.onboardingCampaignFragmentGlobal(shouldSkip);
  }

  @NonNull
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  /**
   * All four arguments pass through unchanged, and the ints are not checked. A null location makes
   * the DigaExpiredGlobal constructor throw IllegalArgumentException.
   */
  @NonNull
  public static MainDirections.DigaExpiredGlobal digaExpiredGlobal(int titleResId, int imageResId,
      int successActionId, @NonNull String location) {
    return MainDirections.digaExpiredGlobal(titleResId, imageResId, successActionId, location);
  }

  @NonNull
  public static NavDirections networkErrorFragmentGlobal() {
    return MainDirections.networkErrorFragmentGlobal();
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  /**
   * Returns the builder form. Call setEmergencyType on the result before navigating, or the bundle
   * carries the default emergencyType of -1.
   */
  @NonNull
  public static MainDirections.EmergencySupport emergencySupport() {
    return MainDirections.emergencySupport();
  }

  @NonNull
  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }
}
