/*
 * Builds navigation directions for leaving the about-you smoking onboarding screen. Most factories
 * forward to MainDirections or construct its nested global direction classes. dashboardFragment
 * makes an action that carries no arguments, and splashFragment returns a SplashFragment builder.
 * SplashFragment keeps optional arguments in a map filled by chained setters. Its getArguments
 * turns that map into a Bundle, writing false for each unset flag and null for each unset object.
 * equals, hashCode and toString read through the same getters, and equals also compares which keys
 * were set.
 */
package com.garmerio.smokefree.onboarding.ui;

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

public class AboutYouSmokingFragmentDirections {

  /**
   * The private constructor leaves only the static factories in use.
   */
  private AboutYouSmokingFragmentDirections() {
  }

  /**
   * Several factories only delegate to MainDirections, so their destination ids are not defined in
   * this class.
   */
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  /**
   * Global actions that take a flag or a SKU name are built from MainDirections' nested classes,
   * and the value goes straight to their constructors.
   */
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean cameFromSettings) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(cameFromSettings);
  }

  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean cameFromSettings) {
    return new MainDirections.BrandedSignUpFragmentGlobal(cameFromSettings);
  }

  /**
   * Goes to the dashboard through ActionOnlyNavDirections, which carries only the action id and an
   * empty argument bundle.
   */
  public static NavDirections dashboardFragment() {
    return new ActionOnlyNavDirections(R.id.dashboardFragment);
  }

  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(String skuName) {
    return new MainDirections.IapsFragmentGlobal(skuName);
  }

  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean cameFromSettings) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(cameFromSettings);
  }

  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  /**
   * Returns a fresh builder on each call. Nothing is set yet, so each getter reports its default
   * until a setter runs.
   */
  public static AboutYouSmokingFragmentDirections.SplashFragment splashFragment() {
    return new AboutYouSmokingFragmentDirections.SplashFragment();
  }

  /**
   * Mutable direction to the splash screen. Each setter stores its value in the map and returns
   * this, so calls chain, for example splashFragment().setOpenDiary(true).setBadge(badge).
   */
  public static class SplashFragment implements NavDirections {

    /**
     * A key appears only after its setter has been called. getArguments and equals both use the
     * absence of a key to tell an unset argument from a set one.
     */
    private final HashMap arguments = new HashMap();

    private SplashFragment() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      AboutYouSmokingFragmentDirections.SplashFragment that = (AboutYouSmokingFragmentDirections.SplashFragment) object;
      // Presence is compared before value. So calling setOpenDiary(false) and never calling it
      // give unequal objects, although both getters return false and getArguments writes the same
      // false. The same holds for every other argument.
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
      // Object arguments compare with equals, and two nulls count as equal. setMission(null) still
      // differs from an unset mission because of the presence check above.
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
      // Both sides return the same constant, so this check never fails for two SplashFragments.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the arguments in the same order as equals, from seed 1 with multiplier 31. A true
      // flag adds 1, while a false flag or a null object adds 0, and the action id is added last;
      // the int arithmetic wraps on overflow. Key presence is not hashed, so objects unequal only
      // by presence share a hash, which the hashCode contract allows.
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

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Builds a new Bundle on each call with all ten keys written, so a reader finds every key
      // whether or not its setter ran.
      Bundle __result = new Bundle();
      if (arguments.containsKey("openDiary")) {
        // The cast unboxes the stored Boolean. The setters take a primitive boolean, so the stored
        // value is never null here.
        boolean openDiary = (boolean) arguments.get("openDiary");
        __result.putBoolean("openDiary", openDiary);
      } else {
        // An unset flag is written as false, the same default its getter reports.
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
        // The branch is chosen by the declared class, not by the value. A Parcelable class goes
        // through putParcelable. A null value also goes there, because casting null to any type
        // succeeds and simply stores null.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          // Reached only when the class is neither Parcelable nor Serializable and the value is
          // non-null. The failure therefore appears when the arguments are read, not when
          // setMission runs.
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset mission is still written as an explicit null, so the key exists in the bundle.
        __result.putSerializable("mission", null);
      }
      if (arguments.containsKey("badge")) {
        BadgeEntity badge = (BadgeEntity) arguments.get("badge");
        // badge follows the same choice as mission: Parcelable, then Serializable, otherwise
        // throw.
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
        // createSurvey follows the same choice and null handling as mission.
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
      // The splash destination id is a constant, which is why the action id check in equals always
      // matches.
      return R.id.splashFragment;
    }

    /**
     * Returns what setOpenDiary stored, or the same false default that getArguments applies.
     */
    @SuppressWarnings("unchecked")
    public boolean getOpenDiary() {
      return Boolean.TRUE.equals(arguments.get("openDiary"));
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenJitaiEma() {
      // Like every flag getter here, this returns false for a missing key, because
      // Boolean.TRUE.equals(null) is false. Nothing is unboxed, so no NullPointerException can
      // arise.
      return Boolean.TRUE.equals(arguments.get("openJitaiEma"));
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenSupport() {
      return Boolean.TRUE.equals(arguments.get("openSupport"));
    }

    @SuppressWarnings("unchecked")
    public TotalMissionEntity getMission() {
      // Returns null both when setMission was never called and when it was called with null; only
      // equals tells these apart.
      return (TotalMissionEntity) arguments.get("mission");
    }

    @SuppressWarnings("unchecked")
    public BadgeEntity getBadge() {
      return (BadgeEntity) arguments.get("badge");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenCraving() {
      return Boolean.TRUE.equals(arguments.get("openCraving"));
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenSurvey() {
      return Boolean.TRUE.equals(arguments.get("openSurvey"));
    }

    @SuppressWarnings("unchecked")
    public SurveyBundle getCreateSurvey() {
      return (SurveyBundle) arguments.get("createSurvey");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenCoach() {
      return Boolean.TRUE.equals(arguments.get("openCoach"));
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenClinic() {
      return Boolean.TRUE.equals(arguments.get("openClinic"));
    }

    public AboutYouSmokingFragmentDirections.SplashFragment setOpenDiary(boolean openDiary) {
      // The primitive is autoboxed into the map, and getArguments later casts it back to boolean.
      arguments.put("openDiary", openDiary);
      return this;
    }

    public AboutYouSmokingFragmentDirections.SplashFragment setOpenJitaiEma(boolean openJitaiEma) {
      arguments.put("openJitaiEma", openJitaiEma);
      return this;
    }

    public AboutYouSmokingFragmentDirections.SplashFragment setOpenSupport(boolean openSupport) {
      arguments.put("openSupport", openSupport);
      return this;
    }

    public AboutYouSmokingFragmentDirections.SplashFragment setMission(TotalMissionEntity mission) {
      // Accepts null. The key is then present with a null value, which getArguments writes with
      // putParcelable rather than putSerializable.
      this.arguments.put("mission", mission);
      return this;
    }

    public AboutYouSmokingFragmentDirections.SplashFragment setBadge(BadgeEntity badge) {
      this.arguments.put("badge", badge);
      return this;
    }

    public AboutYouSmokingFragmentDirections.SplashFragment setOpenCraving(boolean openCraving) {
      arguments.put("openCraving", openCraving);
      return this;
    }

    public AboutYouSmokingFragmentDirections.SplashFragment setOpenSurvey(boolean openSurvey) {
      arguments.put("openSurvey", openSurvey);
      return this;
    }

    public AboutYouSmokingFragmentDirections.SplashFragment setCreateSurvey(
        SurveyBundle createSurvey) {
      // Handles null the same way as setMission.
      this.arguments.put("createSurvey", createSurvey);
      return this;
    }

    public AboutYouSmokingFragmentDirections.SplashFragment setOpenCoach(boolean openCoach) {
      arguments.put("openCoach", openCoach);
      return this;
    }

    public AboutYouSmokingFragmentDirections.SplashFragment setOpenClinic(boolean openClinic) {
      arguments.put("openClinic", openClinic);
      return this;
    }

    @Override
    public String toString() {
      // Prints getter values, so an unset flag shows as false and an unset object as null, and the
      // output does not show whether a setter ran.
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
