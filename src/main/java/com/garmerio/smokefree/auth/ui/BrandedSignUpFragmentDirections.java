/*
 * Builds the navigation directions used to leave the branded sign-up screen, each pairing a
 * destination action id with an argument Bundle. Most methods forward to MainDirections, either by
 * calling its static factories or by constructing its nested direction classes with the caller's
 * argument. The dashboard and setup methods wrap a resource id in ActionOnlyNavDirections, which
 * carries no arguments. The splashFragment method returns a SplashFragment builder. Its setters
 * fill a private map, and the navigation component later reads the destination through getActionId
 * and getArguments.
 */
package com.garmerio.smokefree.auth.ui;

import android.os.Bundle;
import android.os.Parcelable;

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
import com.garmerio.smokefree.data.local.entity.BadgeEntity;
import com.garmerio.smokefree.missions.model.TotalMissionEntity;
import com.garmerio.smokefree.notifications.model.SurveyBundle;

import java.io.Serializable;
import java.util.HashMap;

import com.garmerio.smokefree.MainDirections;

public class BrandedSignUpFragmentDirections {
  /**
   * The private constructor means nothing creates an instance, so every member is used statically.
   */
  private BrandedSignUpFragmentDirections() {
  }

  /**
   * The isTest flag goes unchanged into the MainDirections constructor, and no check or default is
   * applied here.
   */
  public static MainDirections.ActionGlobalBrandedSignUpFragment
      actionGlobalBrandedSignUpFragment(boolean isTest) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isTest);
  }

  /**
   * The isAlreadyLoggedIn flag goes straight to the constructor without any check.
   */
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isAlreadyLoggedIn) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isAlreadyLoggedIn);
  }

  public static MainDirections.OnboardingCampaignFragmentGlobal
      onboardingCampaignFragmentGlobal(boolean isTest) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(isTest);
  }

  /**
   * These routes take no arguments and come from MainDirections, so their action ids are not visible
   * in this class.
   */
  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  /**
   * The source string is passed through as given, so any null check is left to the MainDirections
   * class.
   */
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(String source) {
    return new MainDirections.IapsFragmentGlobal(source);
  }

  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  /**
   * No Bundle is attached, so the dashboard destination receives only its action id.
   */
  public static NavDirections dashboard() {
    return new ActionOnlyNavDirections(R.id.dashboard);
  }

  public static NavDirections setup() {
    return new ActionOnlyNavDirections(R.id.setup);
  }

  /**
   * Each call returns a new, empty builder, and every setter on it is optional.
   */
  public static SplashFragment splashFragment() {
    return new SplashFragment();
  }

  /**
   * Ten optional arguments are collected under fixed string keys, and each setter returns this so
   * calls can be chained. The destination is always R.id.splashFragment.
   */
  public static class SplashFragment implements NavDirections {
    /**
     * The raw map stores boxed values. Whether a key is present, apart from its value, is what
     * lets getArguments supply defaults and lets equals tell an unset argument from one set
     * explicitly.
     */
    private final HashMap arguments = new HashMap();

    private SplashFragment() {
    }

    /**
     * Calling a setter again for the same key replaces the earlier value, and the last call wins.
     */
    public SplashFragment setOpenDiary(boolean openDiary) {
      arguments.put("openDiary", openDiary);
      return this;
    }

    public SplashFragment setOpenJitaiEma(boolean openJitaiEma) {
      arguments.put("openJitaiEma", openJitaiEma);
      return this;
    }

    public SplashFragment setOpenSupport(boolean openSupport) {
      arguments.put("openSupport", openSupport);
      return this;
    }

    /**
     * A null mission is accepted and stored, so the key counts as set even though getMission still
     * returns null.
     */
    public SplashFragment setMission(TotalMissionEntity mission) {
      arguments.put("mission", mission);
      return this;
    }

    public SplashFragment setBadge(BadgeEntity badge) {
      arguments.put("badge", badge);
      return this;
    }

    public SplashFragment setOpenCraving(boolean openCraving) {
      arguments.put("openCraving", openCraving);
      return this;
    }

    public SplashFragment setOpenSurvey(boolean openSurvey) {
      arguments.put("openSurvey", openSurvey);
      return this;
    }

    public SplashFragment setCreateSurvey(SurveyBundle createSurvey) {
      arguments.put("createSurvey", createSurvey);
      return this;
    }

    public SplashFragment setOpenCoach(boolean openCoach) {
      arguments.put("openCoach", openCoach);
      return this;
    }

    public SplashFragment setOpenClinic(boolean openClinic) {
      arguments.put("openClinic", openClinic);
      return this;
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, and all ten keys are always written. Unset flags
      // become false and unset payloads become null, so setOpenDiary(false) and never calling it
      // produce the same Bundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("openDiary")) {
        boolean openDiary = (boolean) arguments.get("openDiary");
        __result.putBoolean("openDiary", openDiary);
      } else {
        __result.putBoolean("openDiary", false);
      }
      if (arguments.containsKey("openJitaiEma")) {
        boolean openJitaiEma = (boolean) arguments.get("openJitaiEma");
        __result.putBoolean("openJitaiEma", openJitaiEma);
      } else {
        __result.putBoolean("openJitaiEma", false);
      }
      if (arguments.containsKey("openSupport")) {
        boolean openSupport = (boolean) arguments.get("openSupport");
        __result.putBoolean("openSupport", openSupport);
      } else {
        __result.putBoolean("openSupport", false);
      }
      if (arguments.containsKey("mission")) {
        TotalMissionEntity mission = (TotalMissionEntity) arguments.get("mission");
        // The branch depends on the declared class, so it goes the same way on every call. A null
        // value always goes through putParcelable, because casting null never fails. The exception
        // is thrown only when the type is neither Parcelable nor Serializable.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // A payload that was never set is still written as a null entry, so the receiver finds the
        // key present with a null value.
        __result.putSerializable("mission", null);
      }
      if (arguments.containsKey("badge")) {
        BadgeEntity badge = (BadgeEntity) arguments.get("badge");
        if (Parcelable.class.isAssignableFrom(BadgeEntity.class) || badge == null) {
          __result.putParcelable("badge", Parcelable.class.cast(badge));
        } else if (Serializable.class.isAssignableFrom(BadgeEntity.class)) {
          __result.putSerializable("badge", Serializable.class.cast(badge));
        } else {
          throw new UnsupportedOperationException(BadgeEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("badge", null);
      }
      if (arguments.containsKey("openCraving")) {
        boolean openCraving = (boolean) arguments.get("openCraving");
        __result.putBoolean("openCraving", openCraving);
      } else {
        __result.putBoolean("openCraving", false);
      }
      if (arguments.containsKey("openSurvey")) {
        boolean openSurvey = (boolean) arguments.get("openSurvey");
        __result.putBoolean("openSurvey", openSurvey);
      } else {
        __result.putBoolean("openSurvey", false);
      }
      if (arguments.containsKey("createSurvey")) {
        SurveyBundle createSurvey = (SurveyBundle) arguments.get("createSurvey");
        if (Parcelable.class.isAssignableFrom(SurveyBundle.class) || createSurvey == null) {
          __result.putParcelable("createSurvey", Parcelable.class.cast(createSurvey));
        } else if (Serializable.class.isAssignableFrom(SurveyBundle.class)) {
          __result.putSerializable("createSurvey", Serializable.class.cast(createSurvey));
        } else {
          throw new UnsupportedOperationException(SurveyBundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("createSurvey", null);
      }
      if (arguments.containsKey("openCoach")) {
        boolean openCoach = (boolean) arguments.get("openCoach");
        __result.putBoolean("openCoach", openCoach);
      } else {
        __result.putBoolean("openCoach", false);
      }
      if (arguments.containsKey("openClinic")) {
        boolean openClinic = (boolean) arguments.get("openClinic");
        __result.putBoolean("openClinic", openClinic);
      } else {
        __result.putBoolean("openClinic", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id is a fixed resource, so every SplashFragment targets the same destination
      // whatever its arguments.
      return R.id.splashFragment;
    }

    /**
     * A flag whose setter never ran reads as false, matching the default in getArguments. A payload
     * that was never set reads as null.
     */
    public boolean getOpenDiary() {
      return arguments.containsKey("openDiary") && (boolean) arguments.get("openDiary");
    }

    public boolean getOpenJitaiEma() {
      return arguments.containsKey("openJitaiEma") && (boolean) arguments.get("openJitaiEma");
    }

    public boolean getOpenSupport() {
      return arguments.containsKey("openSupport") && (boolean) arguments.get("openSupport");
    }

    /**
     * A mission that was never set and one set to null both return null here. Only the key check
     * in equals tells the two apart.
     */
    public TotalMissionEntity getMission() {
      return (TotalMissionEntity) arguments.get("mission");
    }

    public BadgeEntity getBadge() {
      return (BadgeEntity) arguments.get("badge");
    }

    public boolean getOpenCraving() {
      return arguments.containsKey("openCraving") && (boolean) arguments.get("openCraving");
    }

    public boolean getOpenSurvey() {
      return arguments.containsKey("openSurvey") && (boolean) arguments.get("openSurvey");
    }

    public SurveyBundle getCreateSurvey() {
      return (SurveyBundle) arguments.get("createSurvey");
    }

    public boolean getOpenCoach() {
      return arguments.containsKey("openCoach") && (boolean) arguments.get("openCoach");
    }

    public boolean getOpenClinic() {
      return arguments.containsKey("openClinic") && (boolean) arguments.get("openClinic");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      SplashFragment that = (SplashFragment) object;
      // Presence of each key is compared before its value. So a builder with setOpenDiary(false)
      // is not equal to a fresh one, even though both report false and build identical Bundles.
      if (arguments.containsKey("openDiary") != that.arguments.containsKey("openDiary")) {
        return false;
      }
      if (getOpenDiary() != that.getOpenDiary()) {
        return false;
      }
      if (arguments.containsKey("openJitaiEma") != that.arguments.containsKey("openJitaiEma")) {
        return false;
      }
      if (getOpenJitaiEma() != that.getOpenJitaiEma()) {
        return false;
      }
      if (arguments.containsKey("openSupport") != that.arguments.containsKey("openSupport")) {
        return false;
      }
      if (getOpenSupport() != that.getOpenSupport()) {
        return false;
      }
      if (arguments.containsKey("mission") != that.arguments.containsKey("mission")) {
        return false;
      }
      // Payloads are compared with their own equals, and two nulls count as equal.
      if (getMission() != null ? !getMission().equals(that.getMission()) : that.getMission() != null) {
        return false;
      }
      if (arguments.containsKey("badge") != that.arguments.containsKey("badge")) {
        return false;
      }
      if (getBadge() != null ? !getBadge().equals(that.getBadge()) : that.getBadge() != null) {
        return false;
      }
      if (arguments.containsKey("openCraving") != that.arguments.containsKey("openCraving")) {
        return false;
      }
      if (getOpenCraving() != that.getOpenCraving()) {
        return false;
      }
      if (arguments.containsKey("openSurvey") != that.arguments.containsKey("openSurvey")) {
        return false;
      }
      if (getOpenSurvey() != that.getOpenSurvey()) {
        return false;
      }
      if (arguments.containsKey("createSurvey") != that.arguments.containsKey("createSurvey")) {
        return false;
      }
      if (getCreateSurvey() != null ? !getCreateSurvey().equals(that.getCreateSurvey()) : that.getCreateSurvey() != null) {
        return false;
      }
      if (arguments.containsKey("openCoach") != that.arguments.containsKey("openCoach")) {
        return false;
      }
      if (getOpenCoach() != that.getOpenCoach()) {
        return false;
      }
      if (arguments.containsKey("openClinic") != that.arguments.containsKey("openClinic")) {
        return false;
      }
      if (getOpenClinic() != that.getOpenClinic()) {
        return false;
      }
      // This check always passes for two SplashFragment instances, because getActionId returns a
      // constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // The hash combines values only, not key presence, so the unequal pair described in equals
      // still shares a hash, as the contract allows. With nothing set, each of the ten steps adds
      // 0, and the result is 31 to the power 11 plus the action id, wrapping on int overflow.
      int result = 1;
      result = 31 * result + (getOpenDiary() ? 1 : 0);
      result = 31 * result + (getOpenJitaiEma() ? 1 : 0);
      result = 31 * result + (getOpenSupport() ? 1 : 0);
      result = 31 * result + (getMission() != null ? getMission().hashCode() : 0);
      result = 31 * result + (getBadge() != null ? getBadge().hashCode() : 0);
      result = 31 * result + (getOpenCraving() ? 1 : 0);
      result = 31 * result + (getOpenSurvey() ? 1 : 0);
      result = 31 * result + (getCreateSurvey() != null ? getCreateSurvey().hashCode() : 0);
      result = 31 * result + (getOpenCoach() ? 1 : 0);
      result = 31 * result + (getOpenClinic() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The getters supply these values, so unset flags print as false and unset payloads as null,
      // exactly like explicitly set ones.
      return "SplashFragment(actionId=" + getActionId() + "){"
          + "openDiary=" + getOpenDiary()
          + ", openJitaiEma=" + getOpenJitaiEma()
          + ", openSupport=" + getOpenSupport()
          + ", mission=" + getMission()
          + ", badge=" + getBadge()
          + ", openCraving=" + getOpenCraving()
          + ", openSurvey=" + getOpenSurvey()
          + ", createSurvey=" + getCreateSurvey()
          + ", openCoach=" + getOpenCoach()
          + ", openClinic=" + getOpenClinic()
          + "}";
    }
  }
}
