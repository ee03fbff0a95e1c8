/*
 * Offers this screen's code the global actions, each forwarded unchanged to the matching
 * MainDirections factory. The returned objects therefore carry the same action ids, argument
 * checks and defaults, and compare equal to ones built in MainDirections. Any change to an
 * action's arguments belongs in MainDirections alone.
 */
package com.garmerio.smokefree;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

public class SupportDirections {
  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  /**
   * The flag is stored as given and always sent in the bundle as isFromCampaign.
   */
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

  /**
   * shouldSkip is fixed when the action is built and cannot be changed on the result.
   */
  @NonNull
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean shouldSkip) {
    return MainDirections.onboardingCampaignFragmentGlobal(shouldSkip);
  }

  @NonNull
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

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
   * Comes back with no emergencyType. Without setEmergencyType the bundle carries -1.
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
