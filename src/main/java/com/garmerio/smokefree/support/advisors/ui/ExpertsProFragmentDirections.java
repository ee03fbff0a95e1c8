/*
 * Holds only static factories that hand back navigation directions, so a screen can ask for a
 * route without building it itself. Most methods either call a MainDirections factory or construct
 * a MainDirections nested class, passing any argument straight through. Two of them build an
 * ActionOnlyNavDirections for a destination id in R. No state is kept between calls.
 */
package com.garmerio.smokefree.support.advisors.ui;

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

public class ExpertsProFragmentDirections {
  /**
   * Private so the class is never instantiated, since every member is static.
   */
  private ExpertsProFragmentDirections() {
  }

  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean initializeCVUData) {
    // The flag is handed unchanged to the MainDirections constructor, and each call builds a fresh
    // object.
    return new MainDirections.ActionGlobalBrandedSignUpFragment(initializeCVUData);
  }

  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  @NonNull
  public static NavDirections blitzYourQuitInfoFragment() {
    // ActionOnlyNavDirections carries only the destination id, so navigating with it passes an
    // empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.blitzYourQuitInfoFragment);
  }

  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean initializeCVUData) {
    return new MainDirections.BrandedSignUpFragmentGlobal(initializeCVUData);
  }

  @NonNull
  public static NavDirections clinicRoomsFragment() {
    return new ActionOnlyNavDirections(R.id.clinicRoomsFragment);
  }

  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String stub) {
    // The @NonNull annotation is only a hint; this method does no null check of its own before
    // passing stub on.
    return new MainDirections.IapsFragmentGlobal(stub);
  }

  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean initializeCVUData) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(initializeCVUData);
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
