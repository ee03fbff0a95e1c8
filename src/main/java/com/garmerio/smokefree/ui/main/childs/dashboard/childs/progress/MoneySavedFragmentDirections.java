/*
 * Gives the money-saved screen static factories for its navigation actions without creating an
 * instance. Nearly every method forwards to a static method of MainDirections or constructs one of
 * its nested action classes, passing any argument straight through; badges alone comes from
 * DashboardDirections. The returned NavDirections carry the destination and arguments for a
 * navigation controller to act on.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.childs.progress;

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

import com.garmerio.smokefree.DashboardDirections;

import com.garmerio.smokefree.MainDirections;

public class MoneySavedFragmentDirections {
	/**
	 * Private so the class is used only through its static methods.
	 */
	private MoneySavedFragmentDirections() {
	}

	@NonNull
	public static ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
			boolean loginMode) {
		// loginMode is stored in the returned action unchanged.
		return new ActionGlobalBrandedSignUpFragment(loginMode);
	}

	@NonNull
	public static NavDirections blitzYourQuitDeeplink() {
		// Returns whatever MainDirections builds, so this destination has no arguments added here.
		return MainDirections.blitzYourQuitDeeplink();
	}

	@NonNull
	public static NavDirections splashFragment() {
		return MainDirections.splashFragment();
	}

	@NonNull
	public static NavDirections settingsFragmentGlobal() {
		return MainDirections.settingsFragmentGlobal();
	}

	@NonNull
	public static BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(boolean loginMode) {
		return new BrandedSignUpFragmentGlobal(loginMode);
	}

	@NonNull
	public static NavDirections aboutThisAppFragmentGlobal() {
		return MainDirections.aboutThisAppFragmentGlobal();
	}

	@NonNull
	public static NavDirections proCampaignAdvisorFragmentGlobal() {
		return MainDirections.proCampaignAdvisorFragmentGlobal();
	}

	@NonNull
	public static NavDirections missionsGlobal() {
		return MainDirections.missionsGlobal();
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
	public static IapsFragmentGlobal iapsFragmentGlobal(@Nullable String page) {
		return new IapsFragmentGlobal(page);
	}

	@NonNull
	public static OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
			boolean showAssignCampaign) {
		// showAssignCampaign is carried by the returned action as its argument.
		return new OnboardingCampaignFragmentGlobal(showAssignCampaign);
	}

	@NonNull
	public static EmergencySupport emergencySupport() {
		return new EmergencySupport();
	}

	@NonNull
	public static NavDirections badges() {
		// The only action taken from the dashboard graph's directions rather than the main
		// graph's.
		return DashboardDirections.badges();
	}
}
