/*
 * Supplies the navigation directions offered from the clinic chat screen as static factory methods
 * on a class that cannot be instantiated. Methods without arguments either build an
 * ActionOnlyNavDirections from a resource id or return what MainDirections builds. Methods with
 * arguments construct the matching MainDirections nested class and pass their values straight to
 * its constructor.
 */
package com.garmerio.smokefree.clinics.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ClinicChatFragmentDirections {
  private ClinicChatFragmentDirections() {
  }

  @NonNull
  public static NavDirections support() {
    // Built here from R.id.support with no arguments, unlike most of the neighbouring no-argument
    // methods, which defer to MainDirections.
    return new ActionOnlyNavDirections(R.id.support);
  }

  @NonNull
  public static EmergencySupport emergencySupport() {
    // Creates a new directions object on every call instead of sharing one.
    return new EmergencySupport();
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    // The argument-free directions are built by MainDirections and returned unchanged.
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  @NonNull
  public static NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new NrtFlutterFragmentGlobal();
  }

  @NonNull
  public static FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new FlutterDiaryEntryGlobal();
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  @NonNull
  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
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

  @NonNull
  public static ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
          boolean allowOptOut) {
    // allowOptOut is passed unchanged into the constructor.
    return new ActionGlobalBrandedSignUpFragment(allowOptOut);
  }

  @NonNull
  public static BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(boolean allowOptOut) {
    // Same pattern as actionGlobalBrandedSignUpFragment, but for a separate directions class that
    // takes the same boolean.
    return new BrandedSignUpFragmentGlobal(allowOptOut);

  }
  @NonNull
  public static IapsFragmentGlobal iapsFragmentGlobal(@Nullable String campaignSourceId) {
    // campaignSourceId may be null and is passed on unchanged.
    return new IapsFragmentGlobal(campaignSourceId);
  }

  @NonNull
  public static OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
          boolean debugOnly) {
    // debugOnly is passed unchanged into the constructor, and each call returns a new instance.
    return new OnboardingCampaignFragmentGlobal(debugOnly);
  }
}
