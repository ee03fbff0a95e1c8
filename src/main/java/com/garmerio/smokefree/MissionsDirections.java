/*
 * Lists the global actions this screen's code may start, each forwarded unchanged to the matching
 * MainDirections factory. Because the objects come from MainDirections, their action ids, argument
 * checks and defaults match those built there, and they compare equal to them. Changes to an
 * action's arguments belong in MainDirections alone.
 */
package com.garmerio.smokefree;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

public class MissionsDirections {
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

  /**
   * A null openedFrom throws IllegalArgumentException inside the IapsFragmentGlobal constructor.
   */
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
   * The ints are passed through unchecked, and only location is null-checked downstream.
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
   * The result has no emergencyType until setEmergencyType is chained on it. Unset, the bundle
   * sends -1.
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
