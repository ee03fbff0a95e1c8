/*
 * Offers, as static factory methods, the navigation actions reachable from the diary entry screen.
 * Each method forwards to MainDirections: it either returns the plain NavDirections from one of
 * its static methods or constructs one of its nested action classes. Boolean flags and the entry
 * string are handed to those constructors unchanged. The set of actions matches the dashboard
 * screen's directions. The class holds no state and only exposes static methods.
 */
package com.garmerio.smokefree.diary.ui;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections.ActionGlobalBrandedSignUpFragment;
import com.garmerio.smokefree.MainDirections.BrandedSignUpFragmentGlobal;
import com.garmerio.smokefree.MainDirections.EmergencySupport;
import com.garmerio.smokefree.MainDirections.FlutterDiaryEntryGlobal;
import com.garmerio.smokefree.MainDirections.IapsFragmentGlobal;
import com.garmerio.smokefree.MainDirections.NrtFlutterFragmentGlobal;
import com.garmerio.smokefree.MainDirections.OnboardingCampaignFragmentGlobal;

import com.garmerio.smokefree.MainDirections;

public class FlutterDiaryEntryFragmentDirections {
  /**
   * Private, so no instances exist; every member is static.
   */
  private FlutterDiaryEntryFragmentDirections() {
  }

  /**
   * Actions without arguments are delegated to MainDirections and returned as plain NavDirections.
   */
  @NonNull
  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  @NonNull
  public static ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean shouldNavigateToNrtScreenSoon) {
    // Builds the sign-up action with the caller's flag.
    return new ActionGlobalBrandedSignUpFragment(shouldNavigateToNrtScreenSoon);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  @NonNull
  public static BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean shouldNavigateToNrtScreenSoon) {
    // Uses a separate MainDirections class from actionGlobalBrandedSignUpFragment, with the same
    // boolean parameter.
    return new BrandedSignUpFragmentGlobal(shouldNavigateToNrtScreenSoon);
  }

  @NonNull
  public static OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean shouldNavigateToNrtScreenSoon) {
    return new OnboardingCampaignFragmentGlobal(shouldNavigateToNrtScreenSoon);
  }

  @NonNull
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  @NonNull
  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }

  @NonNull
  public static FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    // Returns the typed diary entry action, not a plain NavDirections.
    return new FlutterDiaryEntryGlobal();
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  @NonNull
  public static NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new NrtFlutterFragmentGlobal();
  }

  @NonNull
  public static IapsFragmentGlobal iapsFragmentGlobal(@NonNull String entry) {
    // Hands the non-null entry string to the IAP action unchanged.
    return new IapsFragmentGlobal(entry);
  }

  @NonNull
  public static EmergencySupport emergencySupport() {
    // Creates a new EmergencySupport action on every call.
    return new EmergencySupport();
  }
}
