/*
 * Static factories for the navigation actions reachable from this screen. All but one delegate to
 * MainDirections, either through its static methods or by constructing its nested direction
 * classes, so each global action is built in one place. The exception is coachProFragment, which
 * builds an argument-free action here. Callers pass the result to a NavController. The returned
 * objects carry any arguments the destination expects, such as the fromJitai flag or a product id.
 */
package com.garmerio.smokefree.coach.ui;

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

public class CoachPurchaseCheckFragmentDirections {
  /**
   * Private so the class cannot be instantiated and is only a holder of static factory methods.
   */
  private CoachPurchaseCheckFragmentDirections() {
  }

  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  /**
   * Builds the nested MainDirections type directly so callers get the typed object carrying
   * fromJitai rather than a plain NavDirections.
   */
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean fromJitai) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(fromJitai);
  }

  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean fromJitai) {
    return new MainDirections.BrandedSignUpFragmentGlobal(fromJitai);
  }

  public static NavDirections coachProFragment() {
    // The only action built locally rather than through MainDirections: an ActionOnlyNavDirections
    // for R.id.coachProFragment with no arguments.
    return new ActionOnlyNavDirections(R.id.coachProFragment);
  }

  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  /**
   * The productId string is passed straight into the direction's constructor, with no check here.
   */
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(String productId) {
    return new MainDirections.IapsFragmentGlobal(productId);
  }

  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean fromJitai) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(fromJitai);
  }

  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }
}
