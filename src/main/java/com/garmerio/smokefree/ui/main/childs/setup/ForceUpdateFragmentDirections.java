/*
 * Supplies the force-update setup screen with static factories for the shared global navigation
 * actions, each a one-line hand-off to MainDirections. The class keeps no state, so no call
 * depends on an earlier one. Its methods match the settings test menu's directions class one for
 * one. A global action is therefore reached the same way from both screens, and a change to one
 * list usually has to be mirrored in the other.
 */
package com.garmerio.smokefree.ui.main.childs.setup;

import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections.ActionGlobalBrandedSignUpFragment;
import com.garmerio.smokefree.MainDirections.BrandedSignUpFragmentGlobal;
import com.garmerio.smokefree.MainDirections.EmergencySupport;
import com.garmerio.smokefree.MainDirections.FlutterDiaryEntryGlobal;
import com.garmerio.smokefree.MainDirections.IapsFragmentGlobal;
import com.garmerio.smokefree.MainDirections.NrtFlutterFragmentGlobal;
import com.garmerio.smokefree.MainDirections.OnboardingCampaignFragmentGlobal;

import com.garmerio.smokefree.MainDirections;

public class ForceUpdateFragmentDirections {
  /**
   * Private constructor: there is nothing to instantiate, only the static factory methods below.
   */
  private ForceUpdateFragmentDirections() {
  }

  /**
   * Entries without arguments come from MainDirections, while entries with arguments construct their
   * MainDirections type here.
   */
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
   * Unlike the entries that return NavDirections, this one creates the nested class directly with
   * new, so every call gives a separate instance of the concrete type.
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
   * The isPro flag is forwarded untouched to the nested type's constructor; this class applies no
   * default and no validation.
   */
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isPro) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isPro);
  }

  /**
   * entryFromPaywall is likewise forwarded exactly as given.
   */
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
   * source is passed on without inspection, so null or empty strings reach the constructor as they
   * are.
   */
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(String source) {
    return new MainDirections.IapsFragmentGlobal(source);
  }
}
