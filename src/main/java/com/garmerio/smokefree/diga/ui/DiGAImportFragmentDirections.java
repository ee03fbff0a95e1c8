/*
 * Lists where navigation can go from the DiGA import screen. There is one local action to the
 * trial-code entry screen, a set of global destinations returned unchanged from MainDirections,
 * and a SplashFragment object that carries optional arguments to the splash destination. A caller
 * gets a SplashFragment from splashFragment(), chains its setters to fill a private map, and
 * passes it to navigation, which reads getActionId and getArguments. getArguments turns the map
 * into a Bundle and writes false or null for every key that was never set, so the receiving screen
 * always sees all nine keys. equals, hashCode and toString read the same map through the getters.
 */
package com.garmerio.smokefree.diga.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.data.local.entity.BadgeEntity;
import com.garmerio.smokefree.missions.model.TotalMissionEntity;
import com.garmerio.smokefree.notifications.model.SurveyBundle;

import java.io.Serializable;
import java.util.HashMap;

public class DiGAImportFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private DiGAImportFragmentDirections() {
  }

  /**
   * Returns a new SplashFragment with no arguments set. Each call has its own map, so setters on
   * one result never affect another.
   */
  public static SplashFragment splashFragment() {
    return new SplashFragment();
  }

  /**
   * The only action defined in this class rather than taken from MainDirections; it carries no
   * arguments.
   */
  public static NavDirections diGATrialCodeEntryFragment() {
    return new ActionOnlyNavDirections(R.id.action_digaImportFragment_to_digaTrialCodeEntryFragment);
  }

  /**
   * This method and the others down to emergencySupport return MainDirections objects as they are,
   * so their action ids and arguments are defined there.
   */
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isFromCampaign) {
    return MainDirections.brandedSignUpFragmentGlobal(isFromCampaign);
  }

  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(String openedFrom) {
    return MainDirections.iapsFragmentGlobal(openedFrom);
  }

  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean shouldSkip) {
    return MainDirections.onboardingCampaignFragmentGlobal(shouldSkip);
  }

  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  /**
   * The four parameters have the same names as the four keys that
   * DiGAPaywallFragmentArgs.fromBundle requires, and they are passed on in the same order.
   */
  public static MainDirections.DigaExpiredGlobal digaExpiredGlobal(int titleResId, int imageResId,
      int successActionId, String location) {
    return MainDirections.digaExpiredGlobal(titleResId, imageResId, successActionId, location);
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

  /**
   * Mutable argument set for the splash destination. Each setter changes this instance and returns
   * it, so calls can be chained and a later call overwrites an earlier value.
   */
  public static class SplashFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. A key is present only after its setter has run, and
     * getArguments, the boolean getters and equals all test that presence.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from splashFragment().
     */
    private SplashFragment() {
    }

    public SplashFragment setOpenDiary(boolean openDiary) {
      this.arguments.put("openDiary", openDiary);
      return this;
    }

    public SplashFragment setOpenSupport(boolean openSupport) {
      this.arguments.put("openSupport", openSupport);
      return this;
    }

    /**
     * Storing null still marks the key as present. getArguments then writes a null Parcelable, and
     * equals treats the result as different from an instance where setMission was never called.
     */
    public SplashFragment setMission(TotalMissionEntity mission) {
      this.arguments.put("mission", mission);
      return this;
    }

    public SplashFragment setBadge(BadgeEntity badge) {
      this.arguments.put("badge", badge);
      return this;
    }

    public SplashFragment setOpenCraving(boolean openCraving) {
      this.arguments.put("openCraving", openCraving);
      return this;
    }

    public SplashFragment setOpenSurvey(boolean openSurvey) {
      this.arguments.put("openSurvey", openSurvey);
      return this;
    }

    public SplashFragment setCreateSurvey(SurveyBundle createSurvey) {
      this.arguments.put("createSurvey", createSurvey);
      return this;
    }

    public SplashFragment setOpenCoach(boolean openCoach) {
      this.arguments.put("openCoach", openCoach);
      return this;
    }

    public SplashFragment setOpenClinic(boolean openClinic) {
      this.arguments.put("openClinic", openClinic);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset boolean becomes false, so the receiving screen cannot tell it apart from an
      // explicit false.
      if (arguments.containsKey("openDiary")) {
        boolean openDiary = (boolean) arguments.get("openDiary");
        __result.putBoolean("openDiary", openDiary);
      } else {
        __result.putBoolean("openDiary", false);
      }
      if (arguments.containsKey("openSupport")) {
        boolean openSupport = (boolean) arguments.get("openSupport");
        __result.putBoolean("openSupport", openSupport);
      } else {
        __result.putBoolean("openSupport", false);
      }
      if (arguments.containsKey("mission")) {
        TotalMissionEntity mission = (TotalMissionEntity) arguments.get("mission");
        // The test is made on the declared class, not on the value, so if TotalMissionEntity is
        // Parcelable this branch is always taken. A null value also goes here, because casting
        // null succeeds for any type.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          // Reached only when the type is neither Parcelable nor Serializable. The failure happens
          // when getArguments runs, not when setMission is called.
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Unset object arguments are written as null, so the receiver reads null whether the key
        // was skipped or was set to null.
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
      // The action id is the destination id itself, so navigation goes straight to the splash
      // destination without a named action.
      return R.id.splashFragment;
    }

    /**
     * Before setOpenDiary this returns the false that getArguments would write. The other boolean
     * getters behave the same way.
     */
    @SuppressWarnings("unchecked")
    public boolean getOpenDiary() {
      return arguments.containsKey("openDiary") && (boolean) arguments.get("openDiary");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenSupport() {
      return arguments.containsKey("openSupport") && (boolean) arguments.get("openSupport");
    }

    @SuppressWarnings("unchecked")
    public TotalMissionEntity getMission() {
      // Returns null both when the mission was never set and when it was set to null. Only equals
      // can tell these two cases apart.
      return (TotalMissionEntity) arguments.get("mission");
    }

    @SuppressWarnings("unchecked")
    public BadgeEntity getBadge() {
      return (BadgeEntity) arguments.get("badge");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenCraving() {
      return arguments.containsKey("openCraving") && (boolean) arguments.get("openCraving");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenSurvey() {
      return arguments.containsKey("openSurvey") && (boolean) arguments.get("openSurvey");
    }

    @SuppressWarnings("unchecked")
    public SurveyBundle getCreateSurvey() {
      return (SurveyBundle) arguments.get("createSurvey");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenCoach() {
      return arguments.containsKey("openCoach") && (boolean) arguments.get("openCoach");
    }

    @SuppressWarnings("unchecked")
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
      if (arguments.containsKey("openDiary") != that.arguments.containsKey("openDiary")) {
        return false;
      }
      if (getOpenDiary() != that.getOpenDiary()) {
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
      // Always the same for two SplashFragments, because the id is the constant
      // R.id.splashFragment; the check only mirrors the other fields.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOpenDiary() ? 1 : 0);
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
      // Unset arguments show as false or null, the same as the defaults getArguments writes.
      return "SplashFragment(actionId=" + getActionId() + "){"
          + "openDiary=" + getOpenDiary()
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
