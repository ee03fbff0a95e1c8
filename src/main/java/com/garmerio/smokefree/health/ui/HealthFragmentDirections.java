/*
 * Supplies the health screen's navigation actions as static factories, each forwarding to a shared
 * action and keeping no state. Methods that return plain NavDirections reuse the factories of
 * MainDirections or DashboardDirections. Methods with a typed result construct MainDirections'
 * nested action classes directly, so the caller's argument (an optional flag, a product string or
 * an unlocked flag) goes straight into the action's constructor. Each call returns whatever its
 * delegate returns.
 */
package com.garmerio.smokefree.health.ui;

import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections.ActionGlobalBrandedSignUpFragment;
import com.garmerio.smokefree.MainDirections.BrandedSignUpFragmentGlobal;
import com.garmerio.smokefree.MainDirections.EmergencySupport;
import com.garmerio.smokefree.MainDirections.FlutterDiaryEntryGlobal;
import com.garmerio.smokefree.MainDirections.IapsFragmentGlobal;
import com.garmerio.smokefree.MainDirections.NrtFlutterFragmentGlobal;
import com.garmerio.smokefree.MainDirections.OnboardingCampaignFragmentGlobal;

import com.garmerio.smokefree.DashboardDirections;

import com.garmerio.smokefree.MainDirections;

public class HealthFragmentDirections {
   /**
    * The constructor is private, so the class is used only through its static factories.
    */
   private HealthFragmentDirections() {
   }

   public static NavDirections aboutThisAppFragmentGlobal() {
      return MainDirections.aboutThisAppFragmentGlobal();
   }

   /**
    * The boolean is passed unchanged to the action's constructor and is not checked here.
    */
   public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(boolean isOptional) {
      return new MainDirections.ActionGlobalBrandedSignUpFragment(isOptional);
   }

   /**
    * This is the only factory here that delegates to DashboardDirections instead of
    * MainDirections.
    */
   public static NavDirections badges() {
      return DashboardDirections.badges();
   }

   public static NavDirections blitzYourQuitDeeplink() {
      return MainDirections.blitzYourQuitDeeplink();
   }

   public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(boolean isOptional) {
      return new MainDirections.BrandedSignUpFragmentGlobal(isOptional);
   }

   public static MainDirections.EmergencySupport emergencySupport() {
      return new MainDirections.EmergencySupport();
   }

   public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
      return new MainDirections.FlutterDiaryEntryGlobal();
   }

   /**
    * The product string is passed through as given, and nothing here checks it for null.
    */
   public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(String getProduct) {
      return new MainDirections.IapsFragmentGlobal(getProduct);
   }

   public static NavDirections missionsGlobal() {
      return MainDirections.missionsGlobal();
   }

   public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
      return new MainDirections.NrtFlutterFragmentGlobal();
   }

   public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(boolean eventUnlocked) {
      return new MainDirections.OnboardingCampaignFragmentGlobal(eventUnlocked);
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
