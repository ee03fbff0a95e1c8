/*
 * Navigation directions available from the coach screen. All but one method forward to
 * MainDirections, either calling its static factories or constructing its nested direction
 * classes, passing on a forced flag or nullable product id where one is taken. Only support builds
 * its own ActionOnlyNavDirections for the R.id.support action.
 */
package com.garmerio.smokefree.coach.ui;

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

public class CoachFragmentDirections {
    /**
     * The private constructor leaves the static methods as the only entry points.
     */
    private CoachFragmentDirections() {
    }

    @NonNull
    public static NavDirections blitzYourQuitDeeplink() {
        // Delegates to MainDirections; the returned directions are built there, not here.
        return MainDirections.blitzYourQuitDeeplink();
    }

    @NonNull
    public static NavDirections missionsGlobal() {
        return MainDirections.missionsGlobal();
    }

    /**
     * Builds a new instance on every call, while the static forwards leave instance creation to
     * MainDirections.
     */
    @NonNull
    public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
        return new MainDirections.NrtFlutterFragmentGlobal();
    }

    @NonNull
    public static NavDirections proCampaignAdvisorFragmentGlobal() {
        return MainDirections.proCampaignAdvisorFragmentGlobal();
    }

    /**
     * This and brandedSignUpFragmentGlobal both take forced but build different MainDirections
     * classes.
     */
    @NonNull
    public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
            boolean forced) {
        return new MainDirections.ActionGlobalBrandedSignUpFragment(forced);
    }

    @NonNull
    public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
            boolean forced) {
        return new MainDirections.BrandedSignUpFragmentGlobal(forced);
    }

    @NonNull
    public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
        return new MainDirections.FlutterDiaryEntryGlobal();
    }

    /**
     * productId may be null and is passed on as given.
     */
    @NonNull
    public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(
            @Nullable String productId) {
        return new MainDirections.IapsFragmentGlobal(productId);
    }

    @NonNull
    public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
            boolean forced) {
        return new MainDirections.OnboardingCampaignFragmentGlobal(forced);
    }

    @NonNull
    public static MainDirections.EmergencySupport emergencySupport() {
        return new MainDirections.EmergencySupport();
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
    public static NavDirections splashFragment() {
        return MainDirections.splashFragment();
    }

    /**
     * Carries only the action id and an empty argument set.
     */
    @NonNull
    public static NavDirections support() {
        return new ActionOnlyNavDirections(R.id.support);
    }
}
