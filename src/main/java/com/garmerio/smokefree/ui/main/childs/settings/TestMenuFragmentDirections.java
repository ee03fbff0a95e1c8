/*
 * Gives the settings test menu static factories for the app-wide navigation actions, so code on
 * this screen can build a NavDirections without reaching into MainDirections itself. Each method
 * either returns what the matching MainDirections factory returns or constructs the matching
 * nested MainDirections type. Any argument is passed through unchanged. The class holds no state,
 * and the methods may be called in any order.
 */
package com.garmerio.smokefree.ui.main.childs.settings;

import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections.ActionGlobalBrandedSignUpFragment;
import com.garmerio.smokefree.MainDirections.BrandedSignUpFragmentGlobal;
import com.garmerio.smokefree.MainDirections.EmergencySupport;
import com.garmerio.smokefree.MainDirections.FlutterDiaryEntryGlobal;
import com.garmerio.smokefree.MainDirections.IapsFragmentGlobal;
import com.garmerio.smokefree.MainDirections.NrtFlutterFragmentGlobal;
import com.garmerio.smokefree.MainDirections.OnboardingCampaignFragmentGlobal;

import com.garmerio.smokefree.MainDirections;

public class TestMenuFragmentDirections {
  /**
   * Private so the class is never instantiated; it is used only through its static methods.
   */
  private TestMenuFragmentDirections() {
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
   * Constructed here rather than fetched from a MainDirections factory, so the caller gets the
   * concrete nested type instead of the plain NavDirections interface, and each call yields a
   * fresh instance.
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

  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }

  /**
   * The isPro flag goes into the nested type's constructor as given; this method adds no default
   * and no check.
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
   * The source string is handed on without any check, so a null value reaches the
   * IapsFragmentGlobal constructor unchanged.
   */
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(String source) {
    return new MainDirections.IapsFragmentGlobal(source);
  }
}
