/*
 * Builds the NavDirections objects that the Navigation component uses to leave an onboarding
 * campaign screen. Most static factories forward to MainDirections or construct its nested
 * direction classes. Two local classes, BrandedSignUpFragment and SplashFragment, keep their
 * arguments in a raw HashMap keyed by argument name. Callers fill that map through chainable
 * setters before navigating. The navigation library then reads getActionId for the destination and
 * getArguments for the Bundle that the target fragment receives. equals and hashCode cover the
 * stored arguments and the action id, so two directions built with the same values compare equal.
 */
package com.garmerio.smokefree.onboarding.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class OnboardingCampaignFragmentDirections {
  /**
   * The constructor is private and the class holds only static factories, so it is never
   * instantiated.
   */
  private OnboardingCampaignFragmentDirections() {
  }

  /**
   * Some factories hand off to MainDirections and return it unchanged; the rest build their
   * directions here.
   */
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  @NonNull
  public static MainDirections.ActionGlobalBrandedSignUpFragment
      actionGlobalBrandedSignUpFragment(boolean isFromCampaign) {
    // Each call returns a new MainDirections.ActionGlobalBrandedSignUpFragment built from the
    // flag. Its action id and Bundle layout are decided in MainDirections, not here.
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isFromCampaign);
  }

  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  @NonNull
  public static BrandedSignUpFragment brandedSignUpFragment(boolean isFromCampaign) {
    // Unlike brandedSignUpFragmentGlobal, this returns the local BrandedSignUpFragment class,
    // whose action id is R.id.brandedSignUpFragment.
    return new BrandedSignUpFragment(isFromCampaign);
  }

  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isFromCampaign) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isFromCampaign);
  }

  @NonNull
  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  @NonNull
  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  @NonNull
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String mission) {
    // The mission string is passed straight to the MainDirections constructor. The @NonNull
    // annotation is the only guard on it at this level.
    return new MainDirections.IapsFragmentGlobal(mission);
  }

  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  @NonNull
  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  @NonNull
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean isFromCampaign) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(isFromCampaign);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragment() {
    // ActionOnlyNavDirections carries just the id and an empty argument Bundle, so this
    // destination receives no arguments from this path.
    return new ActionOnlyNavDirections(R.id.proCampaignAdvisorFragment);
  }

  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  @NonNull
  public static SplashFragment splashFragment() {
    // The returned SplashFragment starts with an empty argument map, so every argument keeps its
    // default until a setter is called.
    return new SplashFragment();
  }

  /**
   * Directions to the branded sign-up destination with a single boolean argument. The constructor
   * always fills that argument, so it is present from creation.
   */
  public static class BrandedSignUpFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. Here it holds only the Boolean under
     * "isFromCampaign".
     */
    private final HashMap arguments = new HashMap();

    private BrandedSignUpFragment(boolean isFromCampaign) {
      // Putting the key in the constructor keeps getIsFromCampaign's unboxing cast from ever
      // meeting a missing entry.
      this.arguments.put("isFromCampaign", isFromCampaign);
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
      BrandedSignUpFragment that = (BrandedSignUpFragment) object;
      // Both instances always hold the key, so this check passes and the value comparison that
      // follows decides equality.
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
      // Worked example: isFromCampaign true gives 31 * 1 + 1 = 32, and the next line gives 31 * 32
      // + actionId = 992 + actionId.
      result = 31 * result + (getIsFromCampaign() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true given the constructor, so the Bundle always contains "isFromCampaign" as a
      // primitive boolean.
      if (arguments.containsKey("isFromCampaign")) {
        boolean isFromCampaign = (boolean) arguments.get("isFromCampaign");
        __result.putBoolean("isFromCampaign", isFromCampaign);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Every instance returns the same resource id, so the action id adds nothing to distinguish
      // two instances in equals or hashCode.
      return R.id.brandedSignUpFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromCampaign() {
      return (boolean) arguments.get("isFromCampaign");
    }

    @NonNull
    public BrandedSignUpFragment setIsFromCampaign(boolean isFromCampaign) {
      // Overwrites the value set at construction and returns this, so calls can be chained before
      // navigating.
      arguments.put("isFromCampaign", isFromCampaign);
      return this;
    }

    @Override
    public String toString() {
      return "BrandedSignUpFragment(actionId=" + getActionId() + "){"
          + "isFromCampaign=" + getIsFromCampaign()
          + "}";
    }
  }

  /**
   * Directions to the splash destination with ten optional arguments: eight booleans and three
   * nullable objects. Any argument never set falls back to false or null when read or bundled.
   */
  public static class SplashFragment implements NavDirections {
    /**
     * Starts empty. A key is present only after its setter has run, even when the setter stored
     * false or null.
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
      SplashFragment that = (SplashFragment) object;
      // Each argument is compared by presence as well as value. For example, one instance with
      // setOpenDiary(false) and one where openDiary was never set are unequal, although both
      // produce the same Bundle and the same hashCode.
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
      // Object arguments are compared null-safely: two nulls match, while null against a value
      // does not.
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
      int result = 1;
      // The hash goes through the getters, so an unset boolean and an explicit false both add 0.
      // Equal instances therefore always share a hash.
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
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // getArguments writes all ten keys on every call, filling unset booleans with false and
      // unset objects with null. The receiving side always finds each key in the Bundle.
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
        // The type check runs on the class at run time. A null mission takes the Parcelable
        // branch, because Class.cast(null) returns null, so a null value is stored under
        // "mission".
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          // This is reached only when TotalMissionEntity is neither Parcelable nor Serializable
          // and the value is non-null. The failure then surfaces when navigation builds the
          // Bundle.
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset mission still writes the key, with a null value.
        __result.putSerializable("mission", null);
      }
      if (arguments.containsKey("badge")) {
        BadgeEntity badge = (BadgeEntity) arguments.get("badge");
        // This follows the same rules as mission: Parcelable or null goes through putParcelable,
        // otherwise Serializable, otherwise the call throws.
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
        // The survey argument is bundled with the same Parcelable, then Serializable, then
        // exception order as the other object arguments.
        if (Parcelable.class.isAssignableFrom(SurveyBundle.class) || createSurvey == null) {
          __result.putParcelable("createSurvey", Parcelable.class.cast(createSurvey));
        } else if (Serializable.class.isAssignableFrom(SurveyBundle.class)) {
          __result.putSerializable("createSurvey", Serializable.class.cast(createSurvey));
        } else {
          throw new UnsupportedOperationException(SurveyBundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // A missing createSurvey becomes an explicit null entry, matching the badge and mission
        // defaults.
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
      // The splash destination id is fixed for all instances, as in BrandedSignUpFragment.
      return R.id.splashFragment;
    }

    /**
     * An unset openDiary key reads as false, the default getArguments writes. The same holds for
     * every boolean getter here.
     */
    @SuppressWarnings("unchecked")
    public boolean getOpenDiary() {
      return arguments.containsKey("openDiary") && (boolean) arguments.get("openDiary");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenJitaiEma() {
      return arguments.containsKey("openJitaiEma") && (boolean) arguments.get("openJitaiEma");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenSupport() {
      return arguments.containsKey("openSupport") && (boolean) arguments.get("openSupport");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public TotalMissionEntity getMission() {
      // Returns null both when mission was never set and when it was set to null. Only equals,
      // which checks key presence, can tell these apart.
      return (TotalMissionEntity) arguments.get("mission");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public BadgeEntity getBadge() {
      // As with getMission, null covers both the unset case and an explicit null.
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
      // HashMap.get returns null for an absent key, so no containsKey guard is needed here, unlike
      // the boolean getters.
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

    @NonNull
    public SplashFragment setOpenDiary(boolean openDiary) {
      // Each setter stores the boxed value, replacing any earlier value, and returns this for
      // chaining, for example splashFragment().setOpenDiary(true).setMission(m).
      arguments.put("openDiary", openDiary);
      return this;
    }

    @NonNull
    public SplashFragment setOpenJitaiEma(boolean openJitaiEma) {
      arguments.put("openJitaiEma", openJitaiEma);
      return this;
    }

    @NonNull
    public SplashFragment setOpenSupport(boolean openSupport) {
      arguments.put("openSupport", openSupport);
      return this;
    }

    @NonNull
    public SplashFragment setMission(@Nullable TotalMissionEntity mission) {
      // Storing null still adds the key. After that, this instance is unequal to one where
      // setMission was never called.
      arguments.put("mission", mission);
      return this;
    }

    @NonNull
    public SplashFragment setBadge(@Nullable BadgeEntity badge) {
      // A null badge is kept as a present key with a null value, and getArguments writes it
      // through putParcelable.
      arguments.put("badge", badge);
      return this;
    }

    @NonNull
    public SplashFragment setOpenCraving(boolean openCraving) {
      arguments.put("openCraving", openCraving);
      return this;
    }

    @NonNull
    public SplashFragment setOpenSurvey(boolean openSurvey) {
      arguments.put("openSurvey", openSurvey);
      return this;
    }

    @NonNull
    public SplashFragment setCreateSurvey(@Nullable SurveyBundle createSurvey) {
      // A null survey is stored like a null mission or badge, so it marks the key present for
      // equals.
      arguments.put("createSurvey", createSurvey);
      return this;
    }

    @NonNull
    public SplashFragment setOpenCoach(boolean openCoach) {
      arguments.put("openCoach", openCoach);
      return this;
    }

    @NonNull
    public SplashFragment setOpenClinic(boolean openClinic) {
      // The last setter, following the same overwrite-and-chain pattern as the others.
      arguments.put("openClinic", openClinic);
      return this;
    }

    @Override
    public String toString() {
      // The text is built from the getters, so unset arguments appear as false or null rather than
      // being omitted.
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
