/*
 * Supplies navigation directions for one screen. Most static factories forward to MainDirections,
 * so the global actions defined there can be reached from here under the same names, while
 * splashFragment returns a local builder. SplashFragment records optional arguments in a map
 * through chained setters, and getArguments turns that map into a Bundle that holds every argument
 * key, using false or null for anything not set. A caller creates the builder, calls any setters,
 * then passes it to a navigation call that reads getActionId and getArguments. equals, hashCode
 * and toString read the same map through the getters, so they reflect whatever the setters have
 * stored.
 */
package com.garmerio.smokefree.diga.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.data.local.entity.BadgeEntity;
import com.garmerio.smokefree.missions.model.TotalMissionEntity;
import com.garmerio.smokefree.notifications.model.SurveyBundle;

import java.io.Serializable;
import java.util.HashMap;

public class DiGAPrescriptionEndedFragmentDirections {
  /**
   * Private, so the class serves only as a holder of static factories.
   */
  private DiGAPrescriptionEndedFragmentDirections() {
  }

  @NonNull
  public static SplashFragment splashFragment() {
    // Each call returns a new builder with an empty map, so setters called on one result never
    // leak into another.
    return new SplashFragment();
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    // Forwards without change; whatever MainDirections returns for this global action is returned
    // here as is.
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isFromCampaign) {
    // The flag is passed through unchanged and is held by the returned MainDirections object.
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
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(
      @NonNull String openedFrom) {
    // openedFrom is declared non-null and is handed on without a check here.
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
  public static MainDirections.DigaExpiredGlobal digaExpiredGlobal(int titleResId,
      int imageResId, int successActionId, @NonNull String location) {
    // All four values are forwarded in declared order; three are plain ints, so a caller that
    // passes them in the wrong order still compiles.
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

  /**
   * Builder for navigation to the splash destination that holds up to nine optional arguments;
   * every setter returns the same instance, so calls can be chained before navigating.
   */
  public static class SplashFragment implements NavDirections {
    /**
     * Raw map from argument name to value. A key is present only after its setter has run, even if
     * the value was false or null; getArguments, the boolean getters and equals all rely on that
     * presence.
     */
    private final HashMap arguments = new HashMap();

    private SplashFragment() {
    }

    @NonNull
    public SplashFragment setOpenDiary(boolean openDiary) {
      // Stores the boxed value; a second call replaces the first.
      this.arguments.put("openDiary", openDiary);
      return this;
    }

    @NonNull
    public SplashFragment setOpenSupport(boolean openSupport) {
      this.arguments.put("openSupport", openSupport);
      return this;
    }

    @NonNull
    public SplashFragment setMission(@Nullable TotalMissionEntity mission) {
      // A null argument still adds the key, so setMission(null) differs from never calling it as
      // far as equals is concerned, though getMission returns null in both cases.
      this.arguments.put("mission", mission);
      return this;
    }

    @NonNull
    public SplashFragment setBadge(@Nullable BadgeEntity badge) {
      this.arguments.put("badge", badge);
      return this;
    }

    @NonNull
    public SplashFragment setOpenCraving(boolean openCraving) {
      this.arguments.put("openCraving", openCraving);
      return this;
    }

    @NonNull
    public SplashFragment setOpenSurvey(boolean openSurvey) {
      this.arguments.put("openSurvey", openSurvey);
      return this;
    }

    @NonNull
    public SplashFragment setCreateSurvey(@Nullable SurveyBundle createSurvey) {
      this.arguments.put("createSurvey", createSurvey);
      return this;
    }

    @NonNull
    public SplashFragment setOpenCoach(boolean openCoach) {
      this.arguments.put("openCoach", openCoach);
      return this;
    }

    @NonNull
    public SplashFragment setOpenClinic(boolean openClinic) {
      this.arguments.put("openClinic", openClinic);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing the returned Bundle does not change the
      // builder.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("openDiary")) {
        // The cast unboxes a Boolean; it holds because only setOpenDiary writes this key, and
        // always with a boolean.
        boolean openDiary = (boolean) arguments.get("openDiary");
        __outBundle.putBoolean("openDiary", openDiary);
      } else {
        // Unset flags are written as false, so the receiving screen always finds every boolean
        // key.
        __outBundle.putBoolean("openDiary", false);
      }
      if (arguments.containsKey("openSupport")) {
        boolean openSupport = (boolean) arguments.get("openSupport");
        __outBundle.putBoolean("openSupport", openSupport);
      } else {
        __outBundle.putBoolean("openSupport", false);
      }
      if (arguments.containsKey("mission")) {
        TotalMissionEntity parcelableMission = (TotalMissionEntity) arguments.get("mission");
        // The check is on the declared class, not on the runtime object. If TotalMissionEntity is
        // Parcelable, or the stored value is null, the value goes in as a Parcelable;
        // Parcelable.class.cast(null) returns null, so a null mission becomes
        // putParcelable("mission", null).
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || parcelableMission == null) {
          __outBundle.putParcelable("mission", Parcelable.class.cast(parcelableMission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          // Reached only when the declared type is Serializable but not Parcelable and the value
          // is non-null.
          __outBundle.putSerializable("mission", Serializable.class.cast(parcelableMission));
        } else {
          // Fails when the Bundle is built, not when setMission runs, and only for a non-null
          // value of a type that is neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset mission is still written as a null entry, so the key exists in the Bundle
        // either way.
        __outBundle.putSerializable("mission", null);
      }
      if (arguments.containsKey("badge")) {
        BadgeEntity parcelableBadge = (BadgeEntity) arguments.get("badge");
        // Same rules as for mission: the declared type is checked first, and a null value goes
        // through putParcelable.
        if (Parcelable.class.isAssignableFrom(BadgeEntity.class) || parcelableBadge == null) {
          __outBundle.putParcelable("badge", Parcelable.class.cast(parcelableBadge));
        } else if (Serializable.class.isAssignableFrom(BadgeEntity.class)) {
          __outBundle.putSerializable("badge", Serializable.class.cast(parcelableBadge));
        } else {
          throw new UnsupportedOperationException(BadgeEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset badge also yields a present key that holds null.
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
        SurveyBundle parcelableCreateSurvey = (SurveyBundle) arguments.get("createSurvey");
        // Same branch order as for mission and badge, applied to SurveyBundle.
        if (Parcelable.class.isAssignableFrom(SurveyBundle.class) || parcelableCreateSurvey == null) {
          __outBundle.putParcelable("createSurvey", Parcelable.class.cast(parcelableCreateSurvey));
        } else if (Serializable.class.isAssignableFrom(SurveyBundle.class)) {
          __outBundle.putSerializable("createSurvey", Serializable.class.cast(parcelableCreateSurvey));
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
      // The Bundle always holds all nine keys: six booleans and three nullable objects.
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The splash destination id doubles as the action id, so navigation goes straight to that
      // destination.
      return R.id.splash_fragment;
    }

    /**
     * Before setOpenDiary this returns false, the default getArguments writes, and the other
     * boolean getters behave the same way.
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
    @Nullable
    public TotalMissionEntity getMission() {
      // Returns null both when never set and when set to null; only equals tells these apart, by
      // checking the key.
      return (TotalMissionEntity) arguments.get("mission");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
    @Nullable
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
      // Presence is compared before value. Example: a builder given setOpenDiary(false) and one
      // never given it both return false from getOpenDiary, yet equals returns false here.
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
      // Null-aware comparison: equal when both are null, otherwise decided by
      // TotalMissionEntity.equals.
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
      // Calls every getter; an unset flag hashes as false. Only values
      // are hashed, not presence, so objects that equals separates by presence alone may collide,
      // which the equals contract allows. Example: with all else equal, openClinic true raises the
      // hash by 31 and openCoach true by 961, because each later step multiplies by 31.
      int result = 1;
      // Starting from 1, a true openDiary makes this step's result 32 and a false one makes it 31.
      result = 31 * result + (getOpenDiary() ? 1 : 0);
      result = 31 * result + (getOpenSupport() ? 1 : 0);
      result = 31 * result + (getMission() != null ? getMission().hashCode() : 0);
      result = 31 * result + (getBadge() != null ? getBadge().hashCode() : 0);
      result = 31 * result + (getOpenCraving() ? 1 : 0);
      result = 31 * result + (getOpenSurvey() ? 1 : 0);
      result = 31 * result + (getCreateSurvey() != null ? getCreateSurvey().hashCode() : 0);
      result = 31 * result + (getOpenCoach() ? 1 : 0);
      result = 31 * result + (getOpenClinic() ? 1 : 0);
      // Adds the destination id last, so it changes the hash by its own value and not by a
      // multiple of 31.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Uses the getters, so an unset flag and a flag set to false print the same, as do an unset
      // object and a null one.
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
