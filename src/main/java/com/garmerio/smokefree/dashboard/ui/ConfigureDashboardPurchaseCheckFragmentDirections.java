/*
 * Provides stateless static factories for navigation actions, most by forwarding to MainDirections
 * and badges by calling DashboardDirections. The one local action,
 * configureDashboardPromoFragment, wraps R.id.configureDashboardPromoFragment in an
 * ActionOnlyNavDirections with no arguments. Factories with a boolean or string parameter
 * construct the matching MainDirections nested class with that value unchanged. None of them share
 * state, so they may be called in any order.
 */
package com.garmerio.smokefree.dashboard.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections.ActionGlobalBrandedSignUpFragment;
import com.garmerio.smokefree.MainDirections.BrandedSignUpFragmentGlobal;
import com.garmerio.smokefree.MainDirections.EmergencySupport;
import com.garmerio.smokefree.MainDirections.FlutterDiaryEntryGlobal;
import com.garmerio.smokefree.MainDirections.IapsFragmentGlobal;
import com.garmerio.smokefree.MainDirections.NrtFlutterFragmentGlobal;
import com.garmerio.smokefree.MainDirections.OnboardingCampaignFragmentGlobal;
import com.garmerio.smokefree.R;

import com.garmerio.smokefree.DashboardDirections;

import com.garmerio.smokefree.MainDirections;

/**
 * Silences lint warnings about factories nobody calls and return values that are ignored.
 */
@SuppressWarnings({"UnusedReturnValue", "unused"})
public class ConfigureDashboardPurchaseCheckFragmentDirections {
  // Private so no instance can be made; callers use the static methods only.
  private ConfigureDashboardPurchaseCheckFragmentDirections() {
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  // The flag is passed unchanged to the constructor; this method neither reads nor validates it.
  @NonNull
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean shouldShowWhyEmail) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(shouldShowWhyEmail);
  }

  @NonNull
  public static NavDirections badges() {
    // Uses the same DashboardDirections factory as the other configure-dashboard Directions classes.
    return DashboardDirections.badges();
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(boolean isPro) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isPro);
  }

  // The only action built in this file; the object holds the resource id and an empty argument
  // bundle, and a new one is returned on each call.
  @NonNull
  public static NavDirections configureDashboardPromoFragment() {
    return new ActionOnlyNavDirections(R.id.configureDashboardPromoFragment);
  }

  @NonNull
  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  @NonNull
  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  // logContext carries a non-null annotation and is forwarded without a check of its own.
  @NonNull
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String logContext) {
    return new MainDirections.IapsFragmentGlobal(logContext);
  }

  @NonNull
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  @NonNull
  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  @NonNull
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean shouldStartFreeTrial) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(shouldStartFreeTrial);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  @NonNull
  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  // Returns the MainDirections result directly, adding nothing.
  @NonNull
  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }
}
