/*
 * Navigation actions available from the pro not-low-income screen: the shared global actions, each
 * forwarded to MainDirections, plus one local action to the pro payment screen. Global factories
 * either call the matching MainDirections method or construct its nested class with the given
 * isFromCampaign or source value. The class keeps no state and cannot be instantiated.
 */
package com.garmerio.smokefree.pro;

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

public class ProNotLowIncomeFragmentDirections {
  /**
   * Private constructor keeps the class a pure holder of static factory methods.
   */
  private ProNotLowIncomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  /**
   * The isFromCampaign flag goes straight into the MainDirections constructor, and the concrete
   * return type lets callers reach that class's members.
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
   * source must be non-null and is passed along unchanged.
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

  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean isFromCampaign) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(isFromCampaign);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  /**
   * The only action here that is not global; ActionOnlyNavDirections carries just the action id
   * R.id.proPaymentFragment and an empty argument bundle, so the payment screen receives no
   * arguments from this route.
   */
  @NonNull
  public static NavDirections proPaymentFragment() {
    return new ActionOnlyNavDirections(R.id.proPaymentFragment);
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
