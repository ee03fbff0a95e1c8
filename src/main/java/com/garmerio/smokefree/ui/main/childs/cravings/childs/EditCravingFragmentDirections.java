/*
 * Static factories for every navigation action reachable from the craving-editing screen. Some
 * forward to MainDirections static methods, and others construct MainDirections nested action
 * classes and pass their arguments through unchanged. haveSmoked and analyseCravingsFragment are
 * built here as ActionOnlyNavDirections from their R.id alone. No state is kept, so each call
 * returns a new object.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs;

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

public class EditCravingFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factories.
   */
  private EditCravingFragmentDirections() {
  }

  @NonNull
  public static EmergencySupport emergencySupport() {
    return new EmergencySupport();
  }

  @NonNull
  public static FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new FlutterDiaryEntryGlobal();
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    // The destination is whatever MainDirections.aboutThisAppFragmentGlobal() returns. This method
    // only forwards it.
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  @NonNull
  public static BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean landingFromOnboarding) {
    // landingFromOnboarding is handed to the action object as is.
    return new BrandedSignUpFragmentGlobal(landingFromOnboarding);
  }

  @NonNull
  public static NavDirections haveSmoked() {
    // ActionOnlyNavDirections carries only the action id and an empty argument set.
    return new ActionOnlyNavDirections(R.id.haveSmoked);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  @NonNull
  public static IapsFragmentGlobal iapsFragmentGlobal(@NonNull String source) {
    // source must not be null and is passed to the action unchanged.
    return new IapsFragmentGlobal(source);
  }

  @NonNull
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  @NonNull
  public static ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean landingFromOnboarding) {
    // Takes the same boolean as brandedSignUpFragmentGlobal but builds a different MainDirections
    // class.
    return new ActionGlobalBrandedSignUpFragment(landingFromOnboarding);
  }

  @NonNull
  public static OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean isPush) {
    // isPush reaches the onboarding campaign action unchanged.
    return new OnboardingCampaignFragmentGlobal(isPush);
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
  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }

  @NonNull
  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  @NonNull
  public static NavDirections analyseCravingsFragment() {
    // Like haveSmoked, this is an action with no arguments, identified only by
    // R.id.analyseCravingsFragment.
    return new ActionOnlyNavDirections(R.id.analyseCravingsFragment);
  }
}
