/*
 * Builds the single navigation request an onboarding backup screen can issue. splashFragment
 * returns a NavDirections for the splash destination, and its getArguments turns an internal map
 * into a Bundle that always carries all nine splash keys. The boolean getters test with
 * Boolean.TRUE.equals, so a missing key, a null value or a non-Boolean value each read as false.
 * equals, hashCode and toString read the same map through those getters, so requests built from
 * equal maps compare and hash alike.
 */
package com.garmerio.smokefree.ui.main.childs.setup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.data.local.entity.BadgeEntity;
import com.garmerio.smokefree.missions.model.TotalMissionEntity;
import com.garmerio.smokefree.notifications.model.SurveyBundle;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds the only factory. The nested constructor is private, so requests come from splashFragment.
 */
public class OnboardingBackupFragmentDirections {
  @NonNull
  public static OnboardingBackupFragmentDirections.SplashFragment splashFragment() {
    // Returns a new request on each call with an empty map, so its Bundle holds false for every
    // flag and null for mission, badge and createSurvey.
    return new OnboardingBackupFragmentDirections.SplashFragment();
  }

  public static class SplashFragment implements NavDirections {
    /**
     * Map from argument name to value, using the same names as the Bundle keys. It starts empty,
     * and getArguments falls back to a default for any key it lacks.
     */
    private final HashMap arguments = new HashMap();

    private SplashFragment() {
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Each of the nine keys is written whether or not it is in the map, so a reader always finds
      // them all.
      Bundle __result = new Bundle();
      // When the key is present, the stored Boolean is unboxed; otherwise false is written.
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
        // A null value goes through putParcelable, because Parcelable.class.cast(null) returns
        // null. A non-null value is written as Parcelable if its class implements it, otherwise as
        // Serializable; a class implementing neither throws UnsupportedOperationException while
        // the Bundle is built.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An absent object is written as a key with a null value, not left out.
        __result.putSerializable("mission", null);
      }
      if (arguments.containsKey("badge")) {
        BadgeEntity badge = (BadgeEntity) arguments.get("badge");
        // badge and createSurvey below follow the same Parcelable, Serializable, exception order
        // as mission.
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
      // Returns a new Bundle on each call; changes to it do not reach the map.
      return __result;
    }

    @Override
    public int getActionId() {
      // equals and hashCode both include this id alongside the arguments.
      return R.id.splashFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenDiary() {
      // Boolean.TRUE.equals returns true only when the stored value is Boolean.TRUE, so an absent
      // key or a stored null gives false without any unboxing. The other flag getters work the
      // same way.
      return Boolean.TRUE.equals(arguments.get("openDiary"));
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenSupport() {
      return Boolean.TRUE.equals(arguments.get("openSupport"));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public TotalMissionEntity getMission() {
      // Returns null both for an absent key and for a stored null; equals separates the two with
      // its containsKey check.
      return (TotalMissionEntity) arguments.get("mission");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
    @Nullable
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OnboardingBackupFragmentDirections.SplashFragment that = (OnboardingBackupFragmentDirections.SplashFragment) object;
      // Presence is checked before value, so a request holding openDiary explicitly false is not
      // equal to one without the key, even though both getters return false.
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
      // Null-safe: both null counts as equal; otherwise the check uses TotalMissionEntity.equals.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Multiplies by 31 and adds each getter's hash, in the order equals compares them. A true
      // flag adds 1 and a false flag or a null object adds 0. For an empty map, the nine argument
      // steps give 31 to the ninth power (wrapping on int overflow), and the last step multiplies
      // by 31 and adds the action id.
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
      // Uses the getters, so absent flags print as false and absent objects as null.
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
