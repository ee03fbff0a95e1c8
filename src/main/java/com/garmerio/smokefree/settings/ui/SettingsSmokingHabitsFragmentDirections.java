/*
 * Collects the navigation actions for this settings screen as static factories. It offers the
 * thirteen global actions seen on the other settings screens, plus two local destinations. Six
 * argument-free globals delegate to MainDirections static methods. The two local actions wrap
 * generated R.id destination ids in ActionOnlyNavDirections. Seven globals construct new
 * MainDirections nested objects with their arguments. The class holds no state and cannot be
 * instantiated, so the calls can be made in any order.
 */
package com.garmerio.smokefree.settings.ui;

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

import com.garmerio.smokefree.MainDirections;

public class SettingsSmokingHabitsFragmentDirections {
  /**
   * Private because the class is only a namespace for static methods.
   */
  private SettingsSmokingHabitsFragmentDirections() {
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    // Argument-free global actions are delegated to the shared MainDirections helpers.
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
   * Unlike the global actions, this one is built locally. ActionOnlyNavDirections carries just the
   * destination id and an empty arguments bundle.
   */
  @NonNull
  public static NavDirections expertsProFragment() {
    return new ActionOnlyNavDirections(R.id.expertsProFragment);
  }

  /**
   * Wraps the registration flag in a new global action on each call.
   */
  @NonNull
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean isRegistration) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(isRegistration);
  }

  /**
   * Built directly as the MainDirections nested type instead of through a static helper.
   */
  @NonNull
  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  /**
   * This is the second local, argument-free action, and it also resolves only through the R.id
   * destination id.
   */
  @NonNull
  public static NavDirections stopSmokingPlanFragment() {
    return new ActionOnlyNavDirections(R.id.stopSmokingPlanFragment);
  }

  /**
   * The product id is handed to the action unchanged, and null is not checked here.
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
   * This is a separate nested type from brandedSignUpFragmentGlobal, though it takes the same
   * flag.
   */
  @NonNull
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isRegistration) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isRegistration);
  }
}
