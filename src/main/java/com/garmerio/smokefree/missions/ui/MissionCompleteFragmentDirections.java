/*
 * Supplies the mission-complete screen's navigation actions as static factories that forward to
 * MainDirections and keep no state. Methods that return plain NavDirections reuse MainDirections'
 * own factories. Methods with a typed result construct MainDirections' nested action classes,
 * passing along the caller's optional flag, nullable product or unlocked flag. The set matches
 * HealthFragmentDirections except for badges, which has no counterpart here, and every result is
 * annotated @NonNull.
 */
package com.garmerio.smokefree.missions.ui;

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

public class MissionCompleteFragmentDirections {
   /**
    * The constructor is private, so the class is used only through its static factories.
    */
   private MissionCompleteFragmentDirections() {
   }

   @NonNull
   public static NavDirections aboutThisAppFragmentGlobal() {
      return MainDirections.aboutThisAppFragmentGlobal();
   }

   /**
    * The optional flag goes straight into the action's constructor, with no default applied here.
    */
   @NonNull
   public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(boolean optional) {
      return new MainDirections.ActionGlobalBrandedSignUpFragment(optional);
   }

   @NonNull
   public static NavDirections blitzYourQuitDeeplink() {
      return MainDirections.blitzYourQuitDeeplink();
   }

   @NonNull
   public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(boolean optional) {
      return new MainDirections.BrandedSignUpFragmentGlobal(optional);
   }

   @NonNull
   public static MainDirections.EmergencySupport emergencySupport() {
      return new MainDirections.EmergencySupport();
   }

   @NonNull
   public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
      return new MainDirections.FlutterDiaryEntryGlobal();
   }

   @NonNull
   public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@Nullable String product) {
      return new MainDirections.IapsFragmentGlobal(product);
   }

   @NonNull
   public static NavDirections missionsGlobal() {
      return MainDirections.missionsGlobal();
   }

   @NonNull
   public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
      return new MainDirections.NrtFlutterFragmentGlobal();
   }

   /**
    * The eventUnlocked flag is handed to the action's constructor as given.
    */
   @NonNull
   public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(boolean eventUnlocked) {
      return new MainDirections.OnboardingCampaignFragmentGlobal(eventUnlocked);
   }

   @NonNull
   public static NavDirections proCampaignAdvisorFragmentGlobal() {
      return MainDirections.proCampaignAdvisorFragmentGlobal();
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
