/*
 * Gives this code the global actions by forwarding each call unchanged to MainDirections, so the
 * results have the same types, action ids and arguments as those built there. Argument checks also
 * run there, such as the IllegalArgumentException thrown for a null openedFrom.
 */
package com.garmerio.smokefree;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

public class CravingsDirections {
  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isFromCampaign) {
    return MainDirections.brandedSignUpFragmentGlobal(isFromCampaign);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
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
}
