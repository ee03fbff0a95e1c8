/*
 * Builds navigation requests that lead away from the DiGA email verification screen. The splash
 * and feedback requests are built here. Each is a builder that records optional arguments in its
 * own map. getArguments turns that map into a Bundle and fills in defaults for anything left
 * unset, and getActionId names the target. The other factories only forward to MainDirections, so
 * their arguments and ids are defined there. equals, hashCode and toString read the same map, so
 * two builders with the same settings compare equal.
 */
package com.garmerio.smokefree.diga.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.data.local.entity.BadgeEntity;
import com.garmerio.smokefree.missions.model.TotalMissionEntity;
import com.garmerio.smokefree.notifications.model.SurveyBundle;

import java.io.Serializable;
import java.util.HashMap;

public class DiGAEmailVerificationFragmentDirections {
  /**
   * Only static factories are meant to be used, so the constructor stays private and no instance
   * can be made.
   */
  private DiGAEmailVerificationFragmentDirections() {
  }

  @NonNull
  public static SplashFragment splashFragment() {
    // Each call returns a new builder with an empty argument map, so settings never leak from one
    // request to the next.
    return new SplashFragment();
  }

  @NonNull
  public static FeedbackFragment feedbackFragment() {
    return new FeedbackFragment();
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    // Returns MainDirections' own object unchanged, so any defaults and its action id come from
    // there rather than from this class.
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isFromCampaign) {
    // The flag is passed through as is; this class adds no checks or defaults of its own.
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

  @NonNull
  public static MainDirections.DigaExpiredGlobal digaExpiredGlobal(@StringRes int title,
      @DrawableRes int image, @IdRes int successAction, String logSubmit) {
    // The three resource ids and logSubmit are handed on in the same order; logSubmit carries no
    // null annotation on this side.
    return MainDirections.digaExpiredGlobal(title, image, successAction, logSubmit);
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
   * Splash request with nine optional arguments: six boolean flags and three objects. None is
   * required, so the constructor takes nothing and every value goes through a setter.
   */
  public static class SplashFragment implements NavDirections {
    /**
     * Keys are argument names. A key's presence means "set" even when its value matches the
     * default. For example, setOpenDiary(false) adds a key, and equals treats that as different
     * from never calling it.
     */
    private final HashMap arguments = new HashMap();

    private SplashFragment() {
    }

    @NonNull
    public SplashFragment setOpenDiary(boolean openDiary) {
      // The boolean is boxed to Boolean in the raw map; getArguments and the getters cast it back
      // and unbox it.
      this.arguments.put("openDiary", openDiary);
      return this;
    }

    @NonNull
    public SplashFragment setOpenSupport(boolean openSupport) {
      this.arguments.put("openSupport", openSupport);
      return this;
    }

    @NonNull
    public SplashFragment setMission(TotalMissionEntity mission) {
      // A null mission still adds the key, so getArguments takes the Parcelable branch with a null
      // value rather than the unset branch.
      this.arguments.put("mission", mission);
      return this;
    }

    @NonNull
    public SplashFragment setBadge(BadgeEntity badge) {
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
    public SplashFragment setCreateSurvey(SurveyBundle createSurvey) {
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
      // A new Bundle is built on every call, so setters called afterwards do not change a Bundle
      // already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("openDiary")) {
        boolean openDiary = (boolean) arguments.get("openDiary");
        __result.putBoolean("openDiary", openDiary);
      } else {
        // Unset flags are written out as false, so the receiving side finds all six flag keys in
        // every Bundle.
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
        // The branch is chosen by the declared class, not the value. If TotalMissionEntity is
        // Parcelable it is stored as a parcelable, otherwise as a serializable if it implements
        // Serializable. A null value always takes the first branch, because casting null to
        // Parcelable succeeds.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          // Reached only for a non-null value whose class implements neither interface; the
          // failure happens when getArguments runs, not when the setter is called.
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset mission still writes the key with a null value, so the Bundle has the key in
        // both cases.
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
        // Same rule as mission: Parcelable first, or any null value, then Serializable, otherwise
        // an exception.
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
    @IdRes
    public int getActionId() {
      // Constant for this class; equals and hashCode still include it alongside the arguments.
      return R.id.splash_dest;
    }

    /**
     * Reads what was set on this object; a flag that was never set reads as false, the default
     * getArguments writes.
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
      // Returns null both when the value was never set and when it was set to null; only the
      // containsKey checks in equals tell these apart.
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
      // Null-safe check: two nulls count as equal; otherwise TotalMissionEntity's own equals
      // decides.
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
      // Both sides are SplashFragment by this point, so the ids are the same constant and this
      // check never fails on its own.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // The hash folds each value into the running result: result = 31 * result + value, starting
      // from 1. Flags add 1 or 0, objects add their hashCode or 0. For example, openDiary true
      // gives 31*1+1 = 32 after the first step, false gives 31. Key presence is left out, which
      // still keeps equal objects on equal hashes.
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
      // Built from the getters, so unset flags print as false and unset objects as null, the same
      // as if they had been set to those values.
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

  /**
   * Feedback request with an optional isNegative flag and an optional subject string, built the
   * same way as the splash request.
   */
  public static class FeedbackFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private FeedbackFragment() {
    }

    @NonNull
    public FeedbackFragment setIsNegative(boolean isNegative) {
      this.arguments.put("isNegative", isNegative);
      return this;
    }

    @NonNull
    public FeedbackFragment setSubject(@NonNull String subject) {
      // The non-null annotation is not enforced at runtime, so null is rejected here with
      // IllegalArgumentException before it can reach the map.
      if (subject == null) {
        throw new IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subject", subject);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isNegative")) {
        boolean isNegative = (boolean) arguments.get("isNegative");
        __result.putBoolean("isNegative", isNegative);
      } else {
        __result.putBoolean("isNegative", false);
      }
      if (arguments.containsKey("subject")) {
        String subject = (String) arguments.get("subject");
        __result.putString("subject", subject);
      } else {
        // An unset subject is sent as an empty string, so the receiving side always gets a string
        // for this key.
        __result.putString("subject", "");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.feedback_dest;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsNegative() {
      return arguments.containsKey("isNegative") && (boolean) arguments.get("isNegative");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSubject() {
      // Returns the stored value directly, so it is null until setSubject is called; the
      // empty-string default appears only in getArguments.
      return (String) arguments.get("subject");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FeedbackFragment that = (FeedbackFragment) object;
      if (arguments.containsKey("isNegative") != that.arguments.containsKey("isNegative")) {
        return false;
      }
      if (getIsNegative() != that.getIsNegative()) {
        return false;
      }
      if (arguments.containsKey("subject") != that.arguments.containsKey("subject")) {
        return false;
      }
      // setSubject rejects null, so this is null only when the subject was never set on either
      // side; otherwise the strings are compared by content.
      if (getSubject() != null ? !getSubject().equals(that.getSubject()) : that.getSubject() != null) {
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
      // Same 31-multiplier fold: starting at 1, isNegative true gives 32. The subject's String
      // hash or 0 is then added, followed by the action id.
      result = 31 * result + (getIsNegative() ? 1 : 0);
      result = 31 * result + (getSubject() != null ? getSubject().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "FeedbackFragment(actionId=" + getActionId() + "){"
          + "isNegative=" + getIsNegative()
          + ", subject=" + getSubject()
          + "}";
    }
  }
}
