/*
 * Supplies the navigation directions a screen can follow, as static factories that each return a
 * NavDirections. Some factories hand back MainDirections results untouched, others construct
 * MainDirections' nested direction classes, and splashFragment builds the local SplashFragment
 * type. SplashFragment collects optional flags and objects in a private map through chained
 * setters. getArguments turns that map into a Bundle with defaults, and equals, hashCode and
 * toString read the same map. Setters must run before getArguments for their values to reach the
 * destination.
 */
package com.garmerio.smokefree.onboarding.ui;

import android.os.Bundle;
import android.os.Parcelable;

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

public class OnboardingFeaturesFragmentDirections {
  /**
   * The private constructor blocks instances, so callers reach this class only through its static
   * factories.
   */
  private OnboardingFeaturesFragmentDirections() {
  }

  /**
   * The NavDirections objects returned here come from MainDirections unchanged. Their action ids and
   * arguments are not set in this class.
   */
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  /**
   * Each call builds a new instance around openNps. The concrete type is returned instead of
   * NavDirections, so callers keep access to that nested class's own members.
   */
  public static ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean openNps) {
    return new ActionGlobalBrandedSignUpFragment(openNps);
  }

  /**
   * Delegates to MainDirections with no arguments of its own, as aboutThisAppFragmentGlobal does.
   */
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  /**
   * openFirstTime goes straight to the MainDirections nested constructor, and a fresh object is
   * built on every call.
   */
  public static BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(boolean openFirstTime) {
    return new BrandedSignUpFragmentGlobal(openFirstTime);
  }

  public static EmergencySupport emergencySupport() {
    return new EmergencySupport();
  }

  public static FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new FlutterDiaryEntryGlobal();
  }

  /**
   * iapsType is passed on as given. This method neither checks nor changes it.
   */
  public static IapsFragmentGlobal iapsFragmentGlobal(String iapsType) {
    return new IapsFragmentGlobal(iapsType);
  }

  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  public static NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new NrtFlutterFragmentGlobal();
  }

  public static OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean openFirstTime) {
    return new OnboardingCampaignFragmentGlobal(openFirstTime);
  }

  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  /**
   * Every call starts from an empty argument map, so setters called on one returned object never
   * affect another.
   */
  public static SplashFragment splashFragment() {
    return new SplashFragment();
  }

  /**
   * Stores each argument under its own name as a map key. A key exists only after its setter has
   * run, and that presence matters to equals but not to getArguments or the getters.
   */
  public static class SplashFragment implements NavDirections {
    /**
     * Raw map holding boxed Booleans and entity objects. The getters and getArguments cast values
     * back to their declared types, so each key must only ever be written by its own setter.
     */
    private final HashMap arguments = new HashMap();

    private SplashFragment() {
    }

    /**
     * Setters return this so calls chain, e.g.
     * splashFragment().setOpenDiary(true).setOpenCoach(true). Calling a setter again overwrites
     * the earlier value.
     */
    @SuppressWarnings("unchecked")
    public SplashFragment setOpenDiary(boolean openDiary) {
      arguments.put("openDiary", openDiary);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setOpenJitaiEma(boolean openJitaiEma) {
      arguments.put("openJitaiEma", openJitaiEma);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setOpenSupport(boolean openSupport) {
      arguments.put("openSupport", openSupport);
      return this;
    }

    /**
     * A null mission is stored under a present key, which equals treats differently from never
     * calling this setter.
     */
    @SuppressWarnings("unchecked")
    public SplashFragment setMission(TotalMissionEntity mission) {
      arguments.put("mission", mission);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setBadge(BadgeEntity badge) {
      arguments.put("badge", badge);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setOpenCraving(boolean openCraving) {
      arguments.put("openCraving", openCraving);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setOpenSurvey(boolean openSurvey) {
      arguments.put("openSurvey", openSurvey);
      return this;
    }

    /**
     * Like setMission and setBadge, this accepts null and still marks the key present.
     */
    @SuppressWarnings("unchecked")
    public SplashFragment setCreateSurvey(SurveyBundle createSurvey) {
      arguments.put("createSurvey", createSurvey);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setOpenCoach(boolean openCoach) {
      arguments.put("openCoach", openCoach);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setOpenClinic(boolean openClinic) {
      arguments.put("openClinic", openClinic);
      return this;
    }

    /**
     * Builds a new Bundle on each call and always writes all ten keys. Unset booleans become false
     * and unset objects become null, so the receiver can read every key without checking that it
     * exists.
     */
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("openDiary")) {
        // The cast unboxes the stored Boolean, which the setter always stores for this key.
        boolean openDiary = (boolean) arguments.get("openDiary");
        __outBundle.putBoolean("openDiary", openDiary);
      } else {
        __outBundle.putBoolean("openDiary", false);
      }
      if (arguments.containsKey("openJitaiEma")) {
        boolean openJitaiEma = (boolean) arguments.get("openJitaiEma");
        __outBundle.putBoolean("openJitaiEma", openJitaiEma);
      } else {
        __outBundle.putBoolean("openJitaiEma", false);
      }
      if (arguments.containsKey("openSupport")) {
        boolean openSupport = (boolean) arguments.get("openSupport");
        __outBundle.putBoolean("openSupport", openSupport);
      } else {
        __outBundle.putBoolean("openSupport", false);
      }
      if (arguments.containsKey("mission")) {
        TotalMissionEntity mission = (TotalMissionEntity) arguments.get("mission");
        // The test is made on the class, not on the value. A null value takes the putParcelable
        // branch, because casting null needs no particular type.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __outBundle.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __outBundle.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          // A non-null value whose class is neither Parcelable nor Serializable fails here, when
          // getArguments runs, not when setMission accepted it.
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset mission still appears in the Bundle as a null entry under its key.
        __outBundle.putSerializable("mission", null);
      }
      if (arguments.containsKey("badge")) {
        BadgeEntity badge = (BadgeEntity) arguments.get("badge");
        // Same class-level choice as for mission, applied to BadgeEntity.
        if (Parcelable.class.isAssignableFrom(BadgeEntity.class) || badge == null) {
          __outBundle.putParcelable("badge", Parcelable.class.cast(badge));
        } else if (Serializable.class.isAssignableFrom(BadgeEntity.class)) {
          __outBundle.putSerializable("badge", Serializable.class.cast(badge));
        } else {
          throw new UnsupportedOperationException(BadgeEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outBundle.putSerializable("badge", null);
      }
      if (arguments.containsKey("openCraving")) {
        boolean openCraving = (boolean) arguments.get("openCraving");
        __outBundle.putBoolean("openCraving", openCraving);
      } else {
        __outBundle.putBoolean("openCraving", false);
      }
      if (arguments.containsKey("openSurvey")) {
        boolean openSurvey = (boolean) arguments.get("openSurvey");
        __outBundle.putBoolean("openSurvey", openSurvey);
      } else {
        __outBundle.putBoolean("openSurvey", false);
      }
      if (arguments.containsKey("createSurvey")) {
        SurveyBundle createSurvey = (SurveyBundle) arguments.get("createSurvey");
        // Same class-level choice again, applied to SurveyBundle.
        if (Parcelable.class.isAssignableFrom(SurveyBundle.class) || createSurvey == null) {
          __outBundle.putParcelable("createSurvey", Parcelable.class.cast(createSurvey));
        } else if (Serializable.class.isAssignableFrom(SurveyBundle.class)) {
          __outBundle.putSerializable("createSurvey", Serializable.class.cast(createSurvey));
        } else {
          throw new UnsupportedOperationException(SurveyBundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outBundle.putSerializable("createSurvey", null);
      }
      if (arguments.containsKey("openCoach")) {
        boolean openCoach = (boolean) arguments.get("openCoach");
        __outBundle.putBoolean("openCoach", openCoach);
      } else {
        __outBundle.putBoolean("openCoach", false);
      }
      if (arguments.containsKey("openClinic")) {
        boolean openClinic = (boolean) arguments.get("openClinic");
        __outBundle.putBoolean("openClinic", openClinic);
      } else {
        __outBundle.putBoolean("openClinic", false);
      }
      return __outBundle;
    }

    /**
     * Before setOpenDiary has been called this returns false, the default getArguments writes. The
     * other boolean getters follow the same rule.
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

    @SuppressWarnings("unchecked")
    public TotalMissionEntity getMission() {
      // Returns null both when the key was never set and when it was set to null. Only equals,
      // through containsKey, tells the two apart.
      return (TotalMissionEntity) arguments.get("mission");
    }

    @SuppressWarnings("unchecked")
    public BadgeEntity getBadge() {
      return (BadgeEntity) arguments.get("badge");
    }

    public boolean getOpenCraving() {
      return arguments.containsKey("openCraving") && (boolean) arguments.get("openCraving");
    }

    public boolean getOpenSurvey() {
      return arguments.containsKey("openSurvey") && (boolean) arguments.get("openSurvey");
    }

    @SuppressWarnings("unchecked")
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
    public int getActionId() {
      // The action id is the splash destination's own id, so navigating goes directly to that
      // destination.
      return R.id.splashFragment;
    }

    /**
     * Compares each key first by presence, then by value. For example, splashFragment() and
     * splashFragment().setOpenDiary(false) are unequal, yet their getArguments Bundles hold the
     * same values.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SplashFragment that = (SplashFragment) object;
      if (arguments.containsKey("openDiary") != that.arguments.containsKey("openDiary")) {
        return false;
      }
      // Reaching this line means both instances agree on presence. If neither has the key, both
      // getters read false.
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
      // Null-safe comparison that relies on TotalMissionEntity's equals. Two nulls match, and a
      // null never matches a non-null.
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
      // Both sides return R.id.splashFragment, so two SplashFragment objects never differ at this
      // check.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Hashes getter values only, not key presence, so the two unequal objects from the equals
      // example share a hash code. With only openDiary true, the first step gives 31 * 1 + 1 = 32,
      // and later steps keep multiplying by 31.
      int result = 1;
      result = 31 * result + (getOpenDiary() ? 1 : 0);
      result = 31 * result + (getOpenJitaiEma() ? 1 : 0);
      result = 31 * result + (getOpenSupport() ? 1 : 0);
      // A null or unset object contributes 0. Otherwise the entity's own hashCode is used.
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
      // Prints getter values, so an unset flag and a flag set to false show the same text, as do
      // an unset object and a null one.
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
