/*
 * Builds the navigation requests a screen can hand to the Android Navigation library: each static
 * factory returns a NavDirections object that pairs a destination or action id with a Bundle of
 * arguments. Most factories forward to their MainDirections counterparts, two wrap a bare id in
 * ActionOnlyNavDirections, and two return the nested BrandedSignUpFragment and SplashFragment
 * types. Those nested types keep their arguments in a private HashMap, filled by the constructor
 * and by chainable setters. They turn the map into a Bundle only when getArguments is called, so
 * every setter call must come before the bundle is read. Equality and hashing use the map contents
 * plus the action id, so two requests built with the same calls compare equal.
 */
package com.garmerio.smokefree.auth.ui;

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

/**
 * Holds only static factories, and the private constructor below means no instance of it can be
 * created.
 */
@SuppressWarnings("unchecked")
public class AuthorizationFragmentDirections {
  private AuthorizationFragmentDirections() {
  }

  /**
   * Forwards the flag to the MainDirections action type, whereas brandedSignUpFragment below
   * builds the local BrandedSignUpFragment with its own action id.
   */
  @NonNull
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isFromCampaign) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isFromCampaign);
  }

  @NonNull
  public static BrandedSignUpFragment brandedSignUpFragment(boolean isFromCampaign) {
    return new BrandedSignUpFragment(isFromCampaign);
  }

  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isFromCampaign) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isFromCampaign);
  }

  /**
   * Action-only directions carry just the destination id and an empty argument bundle, so nothing
   * can be passed to the dashboard through this factory.
   */
  @NonNull
  public static NavDirections dashboardFragment() {
    return new ActionOnlyNavDirections(R.id.dashboardFragment);
  }

  /**
   * Delegates to MainDirections and returns whatever NavDirections it builds; the other
   * parameterless MainDirections forwards in this class work the same way.
   */
  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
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
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  @NonNull
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  /**
   * entryPoint is marked non-null and is passed unchanged to the MainDirections constructor, with
   * no check made here.
   */
  @NonNull
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String entryPoint) {
    return new MainDirections.IapsFragmentGlobal(entryPoint);
  }

  @NonNull
  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  /**
   * Like dashboardFragment, only the id R.id.setup is carried, with no arguments.
   */
  @NonNull
  public static NavDirections setup() {
    return new ActionOnlyNavDirections(R.id.setup);
  }

  /**
   * Starts with no arguments stored, because every SplashFragment argument is optional and gets a
   * default when the bundle is built.
   */
  @NonNull
  public static AuthorizationFragmentDirections.SplashFragment splashFragment() {
    return new AuthorizationFragmentDirections.SplashFragment();
  }

  @NonNull
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean isFromCampaign) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(isFromCampaign);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  @NonNull
  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  /**
   * Navigation request for R.id.brandedSignUpFragment with one required boolean, isFromCampaign.
   */
  public static class BrandedSignUpFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value; getArguments builds the bundle from it on demand,
     * and equals and hashCode read it.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The int is never read; this overload only forwards to the private constructor, which is
     * where the flag is first stored.
     */
    public BrandedSignUpFragment(boolean isFromCampaign, int unused) {
      this(isFromCampaign);
    }

    /**
     * Always puts the key, so the map never lacks isFromCampaign and the unboxing in
     * getIsFromCampaign always finds a Boolean.
     */
    @SuppressWarnings("unchecked")
    private BrandedSignUpFragment(boolean isFromCampaign) {
      this.arguments.put("isFromCampaign", isFromCampaign);
    }

    /**
     * Overwrites the stored flag and returns this, so calls can be chained before the request is
     * used.
     */
    @NonNull
    public BrandedSignUpFragment setIsFromCampaign(boolean isFromCampaign) {
      this.arguments.put("isFromCampaign", isFromCampaign);
      return this;
    }

    /**
     * Copies the flag into a new Bundle on every call, so a later setter call does not change a
     * Bundle that was already returned.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isFromCampaign")) {
        boolean isFromCampaign = (boolean) arguments.get("isFromCampaign");
        __result.putBoolean("isFromCampaign", isFromCampaign);
      }
      return __result;
    }

    /**
     * The id is fixed, and it is also folded into equals, hashCode and toString.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.brandedSignUpFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromCampaign() {
      return (boolean) arguments.get("isFromCampaign");
    }

    /**
     * Two instances are equal when key presence, flag value and action id all match; because the
     * key is always present, this comes down to the flag alone.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      BrandedSignUpFragment that = (BrandedSignUpFragment) object;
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

    /**
     * Worked example: with the flag true the result is 31 * (31 + 1) + actionId = 992 + actionId,
     * and with false it is 31 * 31 + actionId = 961 + actionId, so the two states never collide
     * for the same id.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIsFromCampaign() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "BrandedSignUpFragment(actionId=" + getActionId() + "){"
          + "isFromCampaign=" + getIsFromCampaign()
          + "}";
    }
  }

  /**
   * Navigation request for R.id.splashFragment carrying up to ten optional arguments: seven
   * booleans and three nullable objects.
   */
  public static class SplashFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * As in BrandedSignUpFragment, the int is never read and the call only reaches the private
     * constructor.
     */
    public SplashFragment(int unused) {
      this();
    }

    @SuppressWarnings("unchecked")
    private SplashFragment() {
    }

    /**
     * Each setter records its key even when given false or null, which matters to equals below,
     * and each returns this for chaining.
     */
    @NonNull
    public SplashFragment setOpenDiary(boolean openDiary) {
      this.arguments.put("openDiary", openDiary);
      return this;
    }

    @NonNull
    public SplashFragment setOpenJitaiEma(boolean openJitaiEma) {
      this.arguments.put("openJitaiEma", openJitaiEma);
      return this;
    }

    @NonNull
    public SplashFragment setOpenSupport(boolean openSupport) {
      this.arguments.put("openSupport", openSupport);
      return this;
    }

    /**
     * Passing null still stores the key, with a null value; getArguments then writes null under
     * "mission".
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
     * Every one of the ten keys is written whether it was set or not: unset booleans become false
     * and unset objects are written as null, so the receiving side can read any key without
     * checking for it first.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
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
      // The Parcelable and Serializable tests look at the declared class, not the instance, so the
      // branch taken is fixed for each type. A null value always takes the first branch, where
      // Parcelable.class.cast(null) yields null.
      if (arguments.containsKey("mission")) {
        TotalMissionEntity mission = (TotalMissionEntity) arguments.get("mission");
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          // Reached only when TotalMissionEntity is neither Parcelable nor Serializable and the
          // value is non-null.
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset object argument is stored as a null entry, so the key still exists in the
        // Bundle.
        __result.putSerializable("mission", null);
      }
      // Makes the same three-way choice as for mission, applied to BadgeEntity.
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
      // Makes the same choice for SurveyBundle; any exception from this check comes out of
      // getArguments, not out of the setter.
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
    @IdRes
    public int getActionId() {
      return R.id.splashFragment;
    }

    /**
     * The containsKey check comes first, so an unset key yields false instead of unboxing a null,
     * which matches the false default that getArguments writes.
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

    /**
     * HashMap.get returns null both for an unset key and after setMission(null), so this getter
     * cannot tell the two apart.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public TotalMissionEntity getMission() {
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

    /**
     * Compares key presence as well as values, so a request that called setOpenDiary(false) is
     * unequal to one that never set openDiary, even though both produce the same Bundle.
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
      // Null-safe comparison: the missions match when both are null or when getMission().equals
      // holds.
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

    /**
     * Key presence is not hashed, so the two requests described at equals get the same hash while
     * comparing unequal, which the hashCode contract allows.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Worked example: with every argument unset, each of the ten terms adds 0, so result grows
      // from 1 to 31^10. The last step then gives 31^11 + actionId, computed with int wraparound.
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

    /**
     * Prints the getter values, so an unset boolean shows as false and an unset object shows as
     * null.
     */
    @Override
    public String toString() {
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
