/*
 * Static factories of navigation directions available from the feedback screen, all taken from
 * MainDirections. Every forwarding method takes no argument, calls the MainDirections static
 * method of the same name and returns plain NavDirections. Actions that carry arguments, plus a
 * few without, are constructed directly as MainDirections nested classes and returned with their
 * concrete type.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.childs.feedback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections.ActionGlobalBrandedSignUpFragment;
import com.garmerio.smokefree.MainDirections.BrandedSignUpFragmentGlobal;
import com.garmerio.smokefree.MainDirections.EmergencySupport;
import com.garmerio.smokefree.MainDirections.FlutterDiaryEntryGlobal;
import com.garmerio.smokefree.MainDirections.IapsFragmentGlobal;
import com.garmerio.smokefree.MainDirections.NrtFlutterFragmentGlobal;
import com.garmerio.smokefree.MainDirections.OnboardingCampaignFragmentGlobal;

import com.garmerio.smokefree.MainDirections;

public class FeedbackFragmentDirections {
  /**
   * Private; the class is a static-only holder.
   */
  private FeedbackFragmentDirections() {
  }

  @NonNull
  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  @NonNull
  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  @NonNull
  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  @NonNull
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  /**
   * Passes onboardingFlow to the constructor unchanged; a fresh action object is created per call.
   */
  @NonNull
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean onboardingFlow) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(onboardingFlow);
  }

  @NonNull
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@Nullable String subject) {
    return new MainDirections.IapsFragmentGlobal(subject);
  }

  /**
   * This and actionGlobalBrandedSignUpFragment take the same isNegativeFlow flag yet construct
   * different MainDirections classes.
   */
  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isNegativeFlow) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isNegativeFlow);
  }

  @NonNull
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isNegativeFlow) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isNegativeFlow);
  }

  /**
   * No arguments, yet constructed as a MainDirections class rather than forwarded, so the caller
   * gets the concrete NrtFlutterFragmentGlobal type.
   */
  @NonNull
  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  @NonNull
  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }
}
