/*
 * Hands out NavDirections objects through static factories and keeps no state, so the methods can
 * be called in any order. Methods declared to return NavDirections pass on the result of the
 * same-named MainDirections factory. Methods declared to return a concrete MainDirections nested
 * type construct a new instance of it, passing any flag or string through unchanged. Callers then
 * pass the returned object on to navigation.
 */
package com.garmerio.smokefree.dashboard.ui;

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

/**
 * Callers may use only some factories or ignore a result, so lint warnings about unused members
 * and discarded return values are turned off for the whole class.
 */
@SuppressWarnings({"UnusedReturnValue", "unused"})
public class BlitzYourQuitInfoFragmentDirections {
  // Private and empty so the class cannot be instantiated; it is used only through its static
  // methods.
  private BlitzYourQuitInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    // This is the same MainDirections factory that the other dashboard Directions classes call, so
    // they all return the same action.
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  // Declared with the concrete MainDirections type rather than NavDirections, so a caller keeps
  // that type; shouldShowWhyEmail goes to the constructor as given.
  @NonNull
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean shouldShowWhyEmail) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(shouldShowWhyEmail);
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(boolean isPro) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isPro);
  }

  @NonNull
  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  @NonNull
  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  // logContext is passed to the constructor without any check in this method.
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

  @NonNull
  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }
}
