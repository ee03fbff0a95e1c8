/*
 * Exposes global navigation actions under this fragment's class by forwarding each call to
 * MainDirections. Actions without arguments delegate to MainDirections' static factories and
 * return plain NavDirections. The others construct the matching MainDirections nested class and
 * pass the flag or string through unchanged. No state is kept, and no argument is validated here.
 */
package com.garmerio.smokefree.dragon;

import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections.ActionGlobalBrandedSignUpFragment;
import com.garmerio.smokefree.MainDirections.BrandedSignUpFragmentGlobal;
import com.garmerio.smokefree.MainDirections.EmergencySupport;
import com.garmerio.smokefree.MainDirections.FlutterDiaryEntryGlobal;
import com.garmerio.smokefree.MainDirections.IapsFragmentGlobal;
import com.garmerio.smokefree.MainDirections.NrtFlutterFragmentGlobal;
import com.garmerio.smokefree.MainDirections.OnboardingCampaignFragmentGlobal;

import com.garmerio.smokefree.MainDirections;

public class InnerDragonFragmentDirections {
    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * methods.
     */
    private InnerDragonFragmentDirections() {
    }

    public static NavDirections aboutThisAppFragmentGlobal() {
        return MainDirections.aboutThisAppFragmentGlobal();
    }

    /**
     * The boolean goes straight to the ActionGlobalBrandedSignUpFragment constructor.
     */
    public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(boolean flag) {
        return new MainDirections.ActionGlobalBrandedSignUpFragment(flag);
    }

    public static NavDirections blitzYourQuitDeeplink() {
        return MainDirections.blitzYourQuitDeeplink();
    }

    /**
     * Follows the same pattern as actionGlobalBrandedSignUpFragment but builds
     * BrandedSignUpFragmentGlobal.
     */
    public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(boolean flag) {
        return new MainDirections.BrandedSignUpFragmentGlobal(flag);
    }

    public static MainDirections.EmergencySupport emergencySupport() {
        return new MainDirections.EmergencySupport();
    }

    public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
        return new MainDirections.FlutterDiaryEntryGlobal();
    }

    /**
     * The string is forwarded unchanged, with no null check at this level.
     */
    public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(String argument) {
        return new MainDirections.IapsFragmentGlobal(argument);
    }

    public static NavDirections missionsGlobal() {
        return MainDirections.missionsGlobal();
    }

    public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
        return new MainDirections.NrtFlutterFragmentGlobal();
    }

    /**
     * The flag is forwarded to the OnboardingCampaignFragmentGlobal constructor as given.
     */
    public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(boolean flag) {
        return new MainDirections.OnboardingCampaignFragmentGlobal(flag);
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
