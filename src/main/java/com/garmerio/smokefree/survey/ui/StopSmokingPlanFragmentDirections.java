/*
 * Gives this screen's code one entry point to the app-wide navigation actions, each returned as a
 * NavDirections value ready to pass to a navigation call. Methods with no argument and no
 * dedicated class delegate to MainDirections factories. The rest build the matching MainDirections
 * action class and pass any argument straight through without checks.
 */
package com.garmerio.smokefree.survey.ui;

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

public class StopSmokingPlanFragmentDirections {
    /**
     * Private so that the class serves only as a holder of static factories.
     */
    private StopSmokingPlanFragmentDirections() {
    }

    @NonNull
    public static NavDirections aboutThisAppFragmentGlobal() {
        // Argument-free global actions come from MainDirections as plain NavDirections; those with
        // their own class are constructed here directly.
        return MainDirections.aboutThisAppFragmentGlobal();
    }

    @NonNull
    public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
            boolean isFromOnboarding) {
        return new MainDirections.ActionGlobalBrandedSignUpFragment(isFromOnboarding);
    }

    @NonNull
    public static NavDirections blitzYourQuitDeeplink() {
        return MainDirections.blitzYourQuitDeeplink();
    }

    @NonNull
    public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
            boolean isFromOnboarding) {
        return new MainDirections.BrandedSignUpFragmentGlobal(isFromOnboarding);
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
    public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@Nullable String productId) {
        return new MainDirections.IapsFragmentGlobal(productId);
    }

    @NonNull
    public static NavDirections missionsGlobal() {
        return MainDirections.missionsGlobal();
    }

    @NonNull
    public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
        return new MainDirections.NrtFlutterFragmentGlobal();
    }

    @NonNull
    public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
            boolean isFromOnboarding) {
        return new MainDirections.OnboardingCampaignFragmentGlobal(isFromOnboarding);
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
