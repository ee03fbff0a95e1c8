/*
 * Provides the navigation directions available from the trial import screen: a splash-screen
 * destination carrying optional launch arguments, and pass-throughs to app-wide actions in
 * MainDirections. Callers create a SplashFragment with splashFragment(), chain setters onto it,
 * and use it as a NavDirections whose getActionId() gives the target id and getArguments() the
 * Bundle. One map is shared by setters, getters, equals and getArguments, and a key appears in it
 * only once its setter has run. Unset flags become false and unset objects null in the Bundle, yet
 * equals still distinguishes unset from explicitly set.
 */
package com.garmerio.smokefree.diga.ui.trial;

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

public class DiGATrialImportFragmentDirections {
  /**
   * All members are static, so the private constructor prevents instances of this holder.
   */
  private DiGATrialImportFragmentDirections() {
  }

  /**
   * A new SplashFragment with an empty map is created per call, so two callers never share
   * argument state.
   */
  @NonNull
  public static SplashFragment splashFragment() {
    return new SplashFragment();
  }

  /**
   * This method and each later static method forward their parameters untouched to MainDirections
   * and return what it builds.
   */
  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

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

  /**
   * Forwarded positionally with no checks; titleResId and imageResId are both plain ints, so
   * swapping them would still compile.
   */
  @NonNull
  public static MainDirections.DigaExpiredGlobal digaExpiredGlobal(int titleResId, int imageResId,
      int successActionId, @NonNull String location) {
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
   * Targets R.id.splash_fragment; the nine optional arguments sit in a map until getArguments
   * turns them into a Bundle.
   */
  public static class SplashFragment implements NavDirections {
    /**
     * Maps each argument name, identical to its Bundle key, to a boxed value; an absent key means
     * never set, which equals distinguishes from a stored false or null.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Only the splashFragment() factory can construct this.
     */
    private SplashFragment() {
    }

    /**
     * Setters replace any earlier value for their key and return this, so chained calls apply in
     * order and the last one wins, e.g. setOpenDiary(true).setOpenDiary(false) ends with false.
     */
    @NonNull
    public SplashFragment setOpenDiary(boolean openDiary) {
      this.arguments.put("openDiary", openDiary);
      return this;
    }

    @NonNull
    public SplashFragment setOpenSupport(boolean openSupport) {
      this.arguments.put("openSupport", openSupport);
      return this;
    }

    /**
     * A null argument still counts as set: the Bundle gets a null Parcelable under mission, and
     * equals reports a difference from an instance that never called setMission.
     */
    @NonNull
    public SplashFragment setMission(@Nullable TotalMissionEntity mission) {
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

    /**
     * Each call returns a new Bundle containing every one of the nine keys; with only
     * setOpenSurvey(true) applied, openSurvey is true, the other six flags false, and the three
     * object keys null.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("openDiary")) {
        // The unboxing cannot throw because setOpenDiary, the only writer of this key, stores a
        // non-null Boolean.
        boolean openDiary = (boolean) arguments.get("openDiary");
        __result.putBoolean("openDiary", openDiary);
      } else {
        // A missing flag is written as false rather than left out, so the key is present in every
        // Bundle built here.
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
        // Decided by the declared class, not the value's runtime type, so the branch is fixed for
        // all calls; null also goes through putParcelable and is stored as a null entry.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", (Parcelable) Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", (Serializable) Serializable.class.cast(mission));
        } else {
          // Only reachable if TotalMissionEntity implements neither interface; each call with
          // mission set would then throw.
          throw new UnsupportedOperationException(
              TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // A never-set mission is still stored, as null, so readers of the Bundle see the key.
        __result.putSerializable("mission", null);
      }
      if (arguments.containsKey("badge")) {
        BadgeEntity badge = (BadgeEntity) arguments.get("badge");
        // BadgeEntity goes through the same declared-type selection as mission.
        if (Parcelable.class.isAssignableFrom(BadgeEntity.class) || badge == null) {
          __result.putParcelable("badge", (Parcelable) Parcelable.class.cast(badge));
        } else if (Serializable.class.isAssignableFrom(BadgeEntity.class)) {
          __result.putSerializable("badge", (Serializable) Serializable.class.cast(badge));
        } else {
          throw new UnsupportedOperationException(
              BadgeEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        // Same selection for SurveyBundle; a stored null takes the putParcelable path.
        if (Parcelable.class.isAssignableFrom(SurveyBundle.class) || createSurvey == null) {
          __result.putParcelable("createSurvey", (Parcelable) Parcelable.class.cast(createSurvey));
        } else if (Serializable.class.isAssignableFrom(SurveyBundle.class)) {
          __result.putSerializable("createSurvey", (Serializable) Serializable.class.cast(createSurvey));
        } else {
          throw new UnsupportedOperationException(
              SurveyBundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    @IdRes
    public int getActionId() {
      // The returned id is the navigation target; it is a constant resource id, identical across
      // instances.
      return R.id.splash_fragment;
    }

    public boolean getOpenDiary() {
      // Reads the stored value, falling back to the same false default that getArguments applies.
      return arguments.containsKey("openDiary") && (boolean) arguments.get("openDiary");
    }

    /**
     * The && short-circuits on a missing key and returns false; when the key is present the cast
     * unboxes a Boolean that the setter stored from a primitive, so it is never null.
     */
    public boolean getOpenSupport() {
      return arguments.containsKey("openSupport") && (boolean) arguments.get("openSupport");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public TotalMissionEntity getMission() {
      // Null results both from never calling setMission and from setting null; the cast holds
      // because only setMission writes this key.
      return (TotalMissionEntity) arguments.get("mission");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
    @Nullable
    public SurveyBundle getCreateSurvey() {
      return (SurveyBundle) arguments.get("createSurvey");
    }

    public boolean getOpenCoach() {
      return arguments.containsKey("openCoach") && (boolean) arguments.get("openCoach");
    }

    public boolean getOpenClinic() {
      return arguments.containsKey("openClinic") && (boolean) arguments.get("openClinic");
    }

    /**
     * For each argument, first requires both sides to agree on whether it was set, then on its
     * value; so setOpenDiary(false) makes an instance unequal to a fresh one although their
     * Bundles match.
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
      // Two nulls match; otherwise TotalMissionEntity.equals decides.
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
      // Final check; both sides read the same fixed id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines getter values in equals order as result = 31 * result + value, with int overflow
     * wrapping. Presence of keys is ignored, so whatever equals accepts hashes alike, and an unset
     * flag hashes the same as one set to false. Trace: openDiary true makes 31 * 1 + 1 = 32, then
     * openSupport false makes 31 * 32 + 0 = 992.
     */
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
      // Built from the getters, so unset flags print as false and unset objects as null,
      // indistinguishable from explicit values.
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
