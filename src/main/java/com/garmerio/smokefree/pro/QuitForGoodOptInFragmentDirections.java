/*
 * Navigation actions from the quit-for-good opt-in screen: the global actions, delegated to
 * MainDirections, plus two local ones. proNotLowIncomeFragment is an argument-free
 * ActionOnlyNavDirections. brandedSignUpFragment returns the nested BrandedSignUpFragment, which
 * keeps its isFromCampaign flag in a map and turns it into a Bundle when navigation asks for
 * arguments. Equality and hash codes of that nested class depend on the flag and the action id, so
 * two instances built with the same flag are interchangeable.
 */
package com.garmerio.smokefree.pro;

import android.os.Bundle;

import androidx.annotation.NonNull;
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

import java.util.HashMap;

import com.garmerio.smokefree.MainDirections;

public class QuitForGoodOptInFragmentDirections {
  private QuitForGoodOptInFragmentDirections() {
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isFromCampaign) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isFromCampaign);
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  /**
   * Local counterpart of brandedSignUpFragmentGlobal: it targets R.id.brandedSignUpFragment
   * through the nested class instead of a global action.
   */
  public static QuitForGoodOptInFragmentDirections.BrandedSignUpFragment brandedSignUpFragment(
      boolean isFromCampaign) {
    return new QuitForGoodOptInFragmentDirections.BrandedSignUpFragment(isFromCampaign);
  }

  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(boolean isFromCampaign) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isFromCampaign);
  }

  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String source) {
    return new MainDirections.IapsFragmentGlobal(source);
  }

  @NonNull
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean isFromCampaign) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(isFromCampaign);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  /**
   * No arguments are attached; the target is identified by its action id alone.
   */
  @NonNull
  public static NavDirections proNotLowIncomeFragment() {
    return new ActionOnlyNavDirections(R.id.proNotLowIncomeFragment);
  }

  @NonNull
  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  @NonNull
  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }

  public static class BrandedSignUpFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value; the constructor always stores isFromCampaign, so
     * every instance has that key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private BrandedSignUpFragment(boolean isFromCampaign) {
      this.arguments.put("isFromCampaign", isFromCampaign);
    }

    @SuppressWarnings("unchecked")
    public QuitForGoodOptInFragmentDirections.BrandedSignUpFragment setIsFromCampaign(
        boolean isFromCampaign) {
      // Overwrites the earlier flag and returns this, so a call can be chained onto
      // brandedSignUpFragment(...).
      this.arguments.put("isFromCampaign", isFromCampaign);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built from the map on each call, so changes made to a returned Bundle
      // never reach this object.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isFromCampaign")) {
        boolean isFromCampaign = (boolean) arguments.get("isFromCampaign");
        __result.putBoolean("isFromCampaign", isFromCampaign);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.brandedSignUpFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromCampaign() {
      // Unboxing would throw NullPointerException if the key were absent, which the constructor
      // rules out.
      return (boolean) arguments.get("isFromCampaign");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // Exact class comparison, so only another instance of this same nested class can be equal.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      QuitForGoodOptInFragmentDirections.BrandedSignUpFragment that = (QuitForGoodOptInFragmentDirections.BrandedSignUpFragment) object;
      if (arguments.containsKey("isFromCampaign") != that.arguments.containsKey("isFromCampaign")) {
        return false;
      }
      if (getIsFromCampaign() != that.getIsFromCampaign()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: a true flag gives 31 * 1 + 1 = 32, then 31 * 32 + actionId = 992 + actionId;
      // false gives 31, then 961 + actionId.
      result = 31 * result + (getIsFromCampaign() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text like BrandedSignUpFragment(actionId=<id>){isFromCampaign=true}, with the
      // numeric resource id.
      return "BrandedSignUpFragment(actionId=" + getActionId() + "){"
          + "isFromCampaign=" + getIsFromCampaign()
          + "}";
    }
  }
}
