/*
 * Provides static factories for the navigation actions reachable from this settings screen; the
 * class keeps no state and cannot be instantiated. Six argument-free actions are forwarded to
 * matching static methods on MainDirections. Seven others build a new MainDirections nested action
 * object on every call and pass any argument straight to its constructor. Callers hand the
 * returned NavDirections to a navigation controller, and the calls can be made in any order.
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

public class OurMissionFragmentDirections {
  /**
   * Private so the class serves only as a holder of static factory methods.
   */
  private OurMissionFragmentDirections() {
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    // Argument-free actions are delegated to the shared MainDirections helpers instead of being built
    // here.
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
   * The flag goes to the action unchanged; this class adds no default or check.
   */
  @NonNull
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean isRegistration) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(isRegistration);
  }

  /**
   * Built with new rather than through a MainDirections static method, so callers get the concrete
   * nested type.
   */
  @NonNull
  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  /**
   * The product id is passed through as given, and null is not rejected here.
   */
  @NonNull
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(String productId) {
    return new MainDirections.IapsFragmentGlobal(productId);
  }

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
   * This is a separate nested action type from brandedSignUpFragmentGlobal, though both take the
   * same registration flag.
   */
  @NonNull
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isRegistration) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isRegistration);
  }
}
