/*
 * Builds the navigation actions that can be taken from the code-redeem bottom dialog. The success
 * screen action is built here as an ActionOnlyNavDirections that carries only a destination id and
 * no arguments. Every other method passes its arguments unchanged to the MainDirections method of
 * the same name and returns that result, so the shared global actions are defined in one place.
 * The class holds no state and cannot be instantiated; callers use the static methods and give the
 * returned directions to navigation.
 */
package com.garmerio.smokefree.diga.ui;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections;
import com.garmerio.smokefree.R;

public class DiGACodeRedeemBottomDialogDirections {
  /**
   * The private constructor leaves the static methods as the only way to use the class.
   */
  private DiGACodeRedeemBottomDialogDirections() {
  }

  @NonNull
  public static NavDirections digaCodeRedeemSuccessFragment() {
    // The id of the success destination is used as the action id, and the action has an empty
    // argument set.
    return new ActionOnlyNavDirections(R.id.diga_code_redeem_success_fragment);
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isFromCampaign) {
    // isFromCampaign is passed through as it is; this class neither checks nor stores it.
    return MainDirections.brandedSignUpFragmentGlobal(isFromCampaign);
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
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String openedFrom) {
    return MainDirections.iapsFragmentGlobal(openedFrom);
  }

  @NonNull
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean shouldSkip) {
    return MainDirections.onboardingCampaignFragmentGlobal(shouldSkip);
  }

  @NonNull
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  @NonNull
  public static MainDirections.DigaExpiredGlobal digaExpiredGlobal(@StringRes int titleResId,
      @DrawableRes int imageResId,
      @IdRes int successActionId, @NonNull String location) {
    // All four values, including the resource ids and location, are passed on in the same order
    // without being checked.
    return MainDirections.digaExpiredGlobal(titleResId, imageResId, successActionId, location);
  }

  @NonNull
  public static NavDirections networkErrorFragmentGlobal() {
    return MainDirections.networkErrorFragmentGlobal();
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  @NonNull
  public static MainDirections.EmergencySupport emergencySupport() {
    return MainDirections.emergencySupport();
  }

  @NonNull
  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }
}
