/*
 * Builds the navigation actions available from the edit diary screen. haveSmoked and diaryFragment
 * carry only an action id with no arguments; every other method forwards to MainDirections and
 * returns its result unchanged.
 */
package com.garmerio.smokefree.diary.ui;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections;
import com.garmerio.smokefree.R;

public class EditDiaryFragmentDirections {
  private EditDiaryFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections returns an empty argument bundle, so the have smoked destination
   * receives nothing from here.
   */
  public static NavDirections haveSmoked() {
    return new ActionOnlyNavDirections(R.id.have_smoked);
  }

  /**
   * Navigates by the diary_fragment id with no arguments, so nothing edited here is passed along
   * through this action.
   */
  public static NavDirections diaryFragment() {
    return new ActionOnlyNavDirections(R.id.diary_fragment);
  }

  /**
   * From here down each method passes its arguments straight to MainDirections, which defines the
   * destination and argument handling.
   */
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean startWithCampaignOnboarding) {
    return MainDirections.brandedSignUpFragmentGlobal(startWithCampaignOnboarding);
  }

  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String startFrom) {
    return MainDirections.iapsFragmentGlobal(startFrom);
  }

  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean fromSplash) {
    return MainDirections.onboardingCampaignFragmentGlobal(fromSplash);
  }

  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  /**
   * All four values pass through unchanged, including successActionId, a plain navigation id with
   * no resource annotation.
   */
  public static MainDirections.DigaExpiredGlobal digaExpiredGlobal(@StringRes int title, @DrawableRes int icon,
      int successActionId, @NonNull String source) {
    return MainDirections.digaExpiredGlobal(title, icon, successActionId, source);
  }

  public static NavDirections networkErrorFragmentGlobal() {
    return MainDirections.networkErrorFragmentGlobal();
  }

  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  public static MainDirections.EmergencySupport emergencySupport() {
    return MainDirections.emergencySupport();
  }

  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }
}
