/*
 * Lists the navigation actions reachable from the onboarding pro upsell screen as static
 * factories. The global ones mirror the other setup screens and hand off to MainDirections, either
 * by returning its factory's result or by constructing its nested type. The two local actions wrap
 * a destination id in ActionOnlyNavDirections, which carries that id and no arguments. Nothing is
 * stored between calls, so the methods can be used in any order.
 */
package com.garmerio.smokefree.ui.main.childs.setup;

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

public class OnBoardingProUpsellFragmentDirections {
  /**
   * Private constructor; the class exists only for its static methods.
   */
  private OnBoardingProUpsellFragmentDirections() {
  }

  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  /**
   * Created with new on each call, so every caller receives its own concrete EmergencySupport
   * object.
   */
  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  /**
   * Shared global entries come from MainDirections; only the two methods at the end are local to this
   * screen.
   */
  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }

  /**
   * isPro is passed as given into the new nested object; this method neither checks it nor
   * supplies a default.
   */
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isPro) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isPro);
  }

  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean entryFromPaywall) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(entryFromPaywall);
  }

  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isPro) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isPro);
  }

  /**
   * source travels unchanged into the IapsFragmentGlobal constructor, null included.
   */
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(String source) {
    return new MainDirections.IapsFragmentGlobal(source);
  }

  public static NavDirections aboutYouSmokingFragment() {
    // A new ActionOnlyNavDirections on every call: R.id.aboutYouSmokingFragment becomes its action
    // id, and its getArguments returns an empty Bundle.
    return new ActionOnlyNavDirections(R.id.aboutYouSmokingFragment);
  }

  public static NavDirections blitzYourQuitInfoFragment() {
    // Built the same way as aboutYouSmokingFragment, only with the blitz info destination id; two
    // calls give separate objects with equal content.
    return new ActionOnlyNavDirections(R.id.blitzYourQuitInfoFragment);
  }
}
