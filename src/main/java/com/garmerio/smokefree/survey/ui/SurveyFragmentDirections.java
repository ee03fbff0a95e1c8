/*
 * Exposes the global navigation actions to the survey screen through static factory methods whose
 * results can be handed to a navigation call. Each method either forwards to the matching
 * MainDirections factory and returns a plain NavDirections, or constructs the matching
 * MainDirections action class with the caller's argument passed through unchanged. The class holds
 * no state, so calls may come in any order.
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

public class SurveyFragmentDirections {
    /**
     * No instances are needed, since every member is static.
     */
    private SurveyFragmentDirections() {
    }

    @NonNull
    public static NavDirections aboutThisAppFragmentGlobal() {
        // Actions without arguments or their own class are obtained from MainDirections rather than
        // created here.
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
