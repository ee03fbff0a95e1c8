/*
 * Static factories that supply the opt-out screen's navigation directions, all of them delegating
 * to MainDirections. Seven create an instance of a nested MainDirections class through its
 * constructor, and six return whatever a MainDirections static method returns. The opt-out screen
 * therefore reaches the same global destinations as the other settings screens. The class keeps no
 * state, so calls can come in any order.
 */
package com.garmerio.smokefree.ui.main.childs.settings;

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

public class OptOutFragmentDirections {
  /**
   * The constructor is private so no instance can exist; only the static methods are used.
   */
  private OptOutFragmentDirections() {
  }

  /**
   * opFromSignUp is the only input to this and the next two factories, and it reaches the
   * MainDirections constructor untouched.
   */
  @NonNull
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean opFromSignUp) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(opFromSignUp);
  }

  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean opFromSignUp) {
    return new MainDirections.BrandedSignUpFragmentGlobal(opFromSignUp);
  }

  @NonNull
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean opFromSignUp) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(opFromSignUp);
  }

  /**
   * Each factory built with new returns a separate object on each call rather than a shared one.
   */
  @NonNull
  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  @NonNull
  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  /**
   * The non-null annotation on restoredSourceId is not enforced here; the value goes to the
   * constructor as received.
   */
  @NonNull
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(
      @NonNull String restoredSourceId) {
    return new MainDirections.IapsFragmentGlobal(restoredSourceId);
  }

  @NonNull
  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  /**
   * These directions are built by MainDirections, which decides their action id and arguments. This
   * class adds nothing to them and only forwards the call.
   */
  @NonNull
  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  @NonNull
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  @NonNull
  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }
}
