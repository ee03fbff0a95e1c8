/*
 * Offers, as static factory methods, the navigation actions reachable from the diary dashboard
 * screen. Each method forwards to MainDirections: either it calls one of that class's static
 * methods and returns a plain NavDirections, or it constructs one of its nested action classes and
 * returns that concrete type. Arguments such as the sign-up flag or the IAP entry string pass
 * through unchanged. The class keeps no state and cannot be instantiated.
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

public class FlutterDiaryDashboardFragmentDirections {
  /**
   * Private, so the class is only a holder for static methods.
   */
  private FlutterDiaryDashboardFragmentDirections() {
  }

  /**
   * Actions without arguments come from MainDirections as plain NavDirections. Actions that carry
   * arguments use typed MainDirections classes.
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
    // Builds the sign-up action class with the caller's flag.
    return new ActionGlobalBrandedSignUpFragment(shouldNavigateToNrtScreenSoon);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  @NonNull
  public static BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean shouldNavigateToNrtScreenSoon) {
    // Returns a different MainDirections class from actionGlobalBrandedSignUpFragment, although
    // both take the same boolean.
    return new BrandedSignUpFragmentGlobal(shouldNavigateToNrtScreenSoon);
  }

  @NonNull
  public static OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean shouldNavigateToNrtScreenSoon) {
    // Passes the flag straight to the onboarding action's constructor.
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
    // Constructs the typed class directly, so callers receive FlutterDiaryEntryGlobal rather than
    // a plain NavDirections.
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
    // The entry string reaches the action unchanged; it is declared non-null.
    return new IapsFragmentGlobal(entry);
  }

  @NonNull
  public static EmergencySupport emergencySupport() {
    // Returns a new EmergencySupport action on every call.
    return new EmergencySupport();
  }
}
