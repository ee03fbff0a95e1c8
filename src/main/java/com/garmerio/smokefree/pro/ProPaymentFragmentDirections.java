/*
 * Navigation actions reachable from the pro payment screen, limited to the app-wide global actions
 * with no screen-specific destination. Each factory either returns the result of the matching
 * MainDirections method or creates a MainDirections nested class, forwarding isFromCampaign or
 * source unchanged. Having no fields, the class puts no constraint on call order.
 */
package com.garmerio.smokefree.pro;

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

public class ProPaymentFragmentDirections {
  /**
   * Private and empty, so the class is never instantiated and only its static methods are used.
   */
  private ProPaymentFragmentDirections() {
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  /**
   * Two global sign-up actions exist, this one and brandedSignUpFragmentGlobal; both take the same
   * flag but are distinct MainDirections types.
   */
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isFromCampaign) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isFromCampaign);
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(boolean isFromCampaign) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isFromCampaign);
  }

  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  /**
   * The source string is forwarded as is; this method neither checks it nor supplies a default.
   */
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String source) {
    return new MainDirections.IapsFragmentGlobal(source);
  }

  @NonNull
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  /**
   * Creates a new object per call rather than reusing one, so no instance is shared between
   * callers.
   */
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean isFromCampaign) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(isFromCampaign);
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
