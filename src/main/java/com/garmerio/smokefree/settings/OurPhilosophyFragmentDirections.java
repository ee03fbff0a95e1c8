/*
 * Groups static navigation factories for a second settings screen and offers the same thirteen
 * actions as the our-mission set. The private constructor stops instances, and no state is shared
 * between calls. Six plain actions come from MainDirections static methods. The remaining seven
 * are built as new MainDirections nested objects, each carrying the boolean or string argument it
 * was given. Each factory is independent, so the methods can be called in any order.
 */
package com.garmerio.smokefree.settings;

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

public class OurPhilosophyFragmentDirections {
  /**
   * Private constructor, because every member here is static.
   */
  private OurPhilosophyFragmentDirections() {
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    // Argument-free actions come from the shared MainDirections helpers, so their result is whatever
    // those helpers return.
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  @NonNull
  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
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
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  /**
   * Creates a fresh action on every call, passing the registration flag through untouched.
   */
  @NonNull
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean isRegistration) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(isRegistration);
  }

  /**
   * Takes no argument, but is still instantiated directly instead of coming from a MainDirections
   * helper.
   */
  @NonNull
  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  /**
   * Forwards the product id as is, with no validation in this class.
   */
  @NonNull
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(String productId) {
    return new MainDirections.IapsFragmentGlobal(productId);
  }

  /**
   * Returns the typed nested class so callers can reach its specific API.
   */
  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(boolean isRegistration) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isRegistration);
  }

  @NonNull
  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  @NonNull
  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  /**
   * Differs from brandedSignUpFragmentGlobal only in the nested action class it creates.
   */
  @NonNull
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isRegistration) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isRegistration);
  }
}
