/*
 * Builds the navigation directions used to leave the onboarding invite screen. Most static
 * factories delegate to the matching MainDirections global action, and authorizationFragment wraps
 * a destination id with no arguments. splashFragment returns a builder whose chained setters fill
 * a private map. Its getArguments turns that map into a Bundle with defaults, false for flags and
 * null for objects, and getActionId gives the destination id. Setters may be called in any order
 * before the directions are handed to navigation, and equals, hashCode and toString read the same
 * map through the getters.
 */
package com.garmerio.smokefree.onboarding.ui;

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

public class OnboardingInviteFragmentDirections {
  /**
   * The private constructor blocks instantiation, so every member here is reached through the
   * static factories.
   */
  private OnboardingInviteFragmentDirections() {
  }

  /**
   * Returns the typed MainDirections class rather than plain NavDirections, so callers get that
   * class's own members; each call builds a new object.
   */
  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  /**
   * Returns whatever the MainDirections factory returns; the other plain NavDirections factories
   * below follow the same delegation.
   */
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isBranded) {
    // The flag is passed unchanged to the MainDirections constructor.
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isBranded);
  }

  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean isCampaignWorkflow) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(isCampaignWorkflow);
  }

  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  public static NavDirections authorizationFragment() {
    // This is the one factory not delegated to MainDirections; ActionOnlyNavDirections carries
    // only the id, and its arguments Bundle is empty.
    return new ActionOnlyNavDirections(R.id.authorizationFragment);
  }

  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(String clinic) {
    // clinic is forwarded as given; any null handling rests with the MainDirections constructor.
    return new MainDirections.IapsFragmentGlobal(clinic);
  }

  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isBranded) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isBranded);
  }

  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  public static SplashFragment splashFragment() {
    // Each call starts with an empty map, so every argument stays unset until its setter runs.
    return new SplashFragment();
  }

  /**
   * Directions to the splash destination, with ten optional arguments kept as map entries so that
   * an unset argument can be told apart from one set to its default.
   */
  public static class SplashFragment implements NavDirections {
    /**
     * The map is a raw type keyed by argument name, with flags stored boxed, which is why the
     * accessors suppress unchecked warnings; whether a key is present is part of this object's
     * identity in equals.
     */
    private final HashMap arguments = new HashMap();

    private SplashFragment() {
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setOpenDiary(boolean openDiary) {
      // Setting the same key again overwrites it, and returning this allows chains such as
      // splashFragment().setOpenDiary(true).setOpenCoach(true).
      this.arguments.put("openDiary", openDiary);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setOpenJitaiEma(boolean openJitaiEma) {
      this.arguments.put("openJitaiEma", openJitaiEma);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setOpenSupport(boolean openSupport) {
      this.arguments.put("openSupport", openSupport);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setMission(TotalMissionEntity mission) {
      // A null mission still adds the key, so setMission(null) and never calling it give the same
      // Bundle entry but compare unequal in equals.
      this.arguments.put("mission", mission);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setBadge(BadgeEntity badge) {
      this.arguments.put("badge", badge);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setOpenCraving(boolean openCraving) {
      this.arguments.put("openCraving", openCraving);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setOpenSurvey(boolean openSurvey) {
      this.arguments.put("openSurvey", openSurvey);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setCreateSurvey(SurveyBundle createSurvey) {
      this.arguments.put("createSurvey", createSurvey);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setOpenCoach(boolean openCoach) {
      this.arguments.put("openCoach", openCoach);
      return this;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setOpenClinic(boolean openClinic) {
      this.arguments.put("openClinic", openClinic);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, and all ten keys are written even when unset, so the
      // receiver always finds every key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("openDiary")) {
        // The unboxing cast relies on the setter being the only writer of this key, so the stored
        // value is always a Boolean.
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
        // The check runs on the declared class, not the instance. If TotalMissionEntity implements
        // Parcelable, it is stored as a Parcelable; a null value also takes this branch whatever
        // the class.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          // Only reached when the class is not Parcelable but is Serializable.
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          // Reached only if the class is neither Parcelable nor Serializable; the failure then
          // happens when the Bundle is built, not when the setter is called.
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset mission is still written, as a key with a null value.
        __result.putSerializable("mission", null);
      }
      if (arguments.containsKey("badge")) {
        BadgeEntity badge = (BadgeEntity) arguments.get("badge");
        // Same Parcelable-first, then Serializable, then exception order as for mission, applied
        // to BadgeEntity.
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
        // Same order again for SurveyBundle; an unset survey is written as null below.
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
      // Navigating with these directions uses this id as the target, alongside the Bundle from
      // getArguments.
      return R.id.splashFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenDiary() {
      // Reads the map; a flag never set through setOpenDiary reads as false, the default
      // getArguments writes. The other boolean getters follow the same rule.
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
    public TotalMissionEntity getMission() {
      // Returns null both when the mission was never set and when it was set to null; containsKey
      // is the only way to tell them apart.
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
      // Null-safe comparison that defers to TotalMissionEntity.equals when this side is non-null;
      // badge and createSurvey below use the same form.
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
      // Both sides are SplashFragment, so this compares the same constant id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Only getter values are hashed, not key presence, so unset and explicitly false flags hash
      // alike. This stays consistent with equals, because objects equal there also have equal
      // getter values.
      int result = 1;
      // Standard 31-multiplier accumulation, starting from 1. For example, openDiary true gives 31
      // * 1 + 1 = 32 after this step, and false (or unset) gives 31.
      result = 31 * result + (getOpenDiary() ? 1 : 0);
      result = 31 * result + (getOpenJitaiEma() ? 1 : 0);
      result = 31 * result + (getOpenSupport() ? 1 : 0);
      // A null or unset object contributes 0, like a false flag; otherwise its own hashCode is
      // mixed in.
      result = 31 * result + (getMission() != null ? getMission().hashCode() : 0);
      result = 31 * result + (getBadge() != null ? getBadge().hashCode() : 0);
      result = 31 * result + (getOpenCraving() ? 1 : 0);
      result = 31 * result + (getOpenSurvey() ? 1 : 0);
      result = 31 * result + (getCreateSurvey() != null ? getCreateSurvey().hashCode() : 0);
      result = 31 * result + (getOpenCoach() ? 1 : 0);
      result = 31 * result + (getOpenClinic() ? 1 : 0);
      // The action id is folded in last, after all ten arguments, in the same order equals checks
      // them.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Values are printed through the getters, so unset flags show as false and unset objects as
      // null, just like explicitly set defaults.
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
