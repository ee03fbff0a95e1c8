/*
 * Builds the navigation actions available from the intent setup screen. The shared global actions
 * pass straight through to MainDirections, while the splash destination gets a local builder that
 * carries launch options. SplashFragment keeps those options in one private map: the setters fill
 * it, the getters read it, and getArguments turns it into the Bundle used for navigation. A caller
 * gets a builder from splashFragment(), chains any setters, then hands it on. getArguments
 * reflects the map at the moment it is called, and equals, hashCode and toString all read through
 * the same getters, so their defaults agree.
 */
package com.garmerio.smokefree.ui.main.childs.setup;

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

public class IntentFragmentDirections {
  /**
   * Private so that only the static factories below produce anything from this class.
   */
  private IntentFragmentDirections() {
  }

  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isPro) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isPro);
  }

  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean entryFromPaywall) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(entryFromPaywall);
  }

  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isPro) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isPro);
  }

  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(String source) {
    return new MainDirections.IapsFragmentGlobal(source);
  }

  /**
   * Returns a builder with no arguments set. getArguments() and the boolean getters both fall
   * back to false for a flag that was not set.
   */
  public static SplashFragment splashFragment() {
    // Each call yields a new builder with an empty map, so options set on one builder never carry
    // over into another.
    return new SplashFragment();
  }

  /**
   * Replaces the plain global splash action with a builder that carries arguments. The
   * NavDirections contract is met by getActionId and getArguments, both derived from the map
   * below.
   */
  public static class SplashFragment implements NavDirections {
    /**
     * Raw map from argument name to value. A key is present only after its setter ran, and that
     * presence is what equals and getArguments test. Booleans are stored boxed, and object
     * arguments are stored as given, null included.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so a builder can come only from splashFragment().
     */
    private SplashFragment() {
    }

    /**
     * Instances are equal only when the same keys were set and the values match. A payload
     * explicitly set to null therefore differs from one never set. Flags are read through their
     * getters, which give false for a flag that was not set.
     */
    @Override
    public boolean equals(Object object) {
      // Same reference, so equal without looking at any argument.
      if (this == object) {
        return true;
      }
      // Uses getClass rather than instanceof, so a subclass instance never counts as equal; null
      // is rejected here before the cast below.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      SplashFragment that = (SplashFragment) object;
      // Each argument is checked in two steps: first whether both sides set it, then its value. A
      // builder after setOpenDiary(false) and a fresh one both read false, yet this key test
      // already makes them unequal.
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
      // Object arguments are compared with their own equals. Two nulls count as a match, and a
      // null on one side only fails.
      if (getMission() != null ? !getMission().equals(that.getMission())
          : that.getMission() != null) {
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
      if (getCreateSurvey() != null ? !getCreateSurvey().equals(that.getCreateSurvey())
          : that.getCreateSurvey() != null) {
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
      // The action id is the same constant for every instance of this class, so this last check
      // cannot fail once getClass has matched.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Mixes in only the getter values, not key presence, so an unset flag and one set to false
      // hash alike; equals may still tell them apart, which the hash contract allows.
      int result = 1;
      // Each step multiplies by 31 and adds the next field. With openDiary true the running value
      // is 31*1+1 = 32, and with openJitaiEma false it becomes 31*32+0 = 992; int overflow simply
      // wraps.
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
      // The fixed action id is folded in last; since every instance adds the same value, it never
      // separates two builders.
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    public SplashFragment setOpenDiary(boolean openDiary) {
      // Autoboxes the flag into the map; a second call replaces the earlier value rather than
      // adding one. Returning this lets calls be chained, as with every setter here.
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
      // A null mission is stored under a present key, so getArguments later sends it through
      // putParcelable instead of the unset branch's putSerializable.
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

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The Bundle always gets all ten keys, whatever was set. After only setOpenDiary(true) it
      // holds openDiary true, the six other flags false, and mission, badge and createSurvey null.
      Bundle __result = new Bundle();
      if (arguments.containsKey("openDiary")) {
        // The cast unboxes the stored Boolean; setOpenDiary takes a primitive, so the stored value
        // is never null and the unboxing cannot throw.
        boolean openDiary = (boolean) arguments.get("openDiary");
        __result.putBoolean("openDiary", openDiary);
      } else {
        // An unset flag is sent as false, the same default the matching getter gives.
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
        // The branch is chosen from the declared class, not the runtime object: if
        // TotalMissionEntity implements Parcelable, the value goes in as a Parcelable. A null
        // value takes this branch whatever the type is, because casting null always succeeds.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          // Thrown when the class is neither. The failure surfaces when getArguments runs, not
          // when setMission stored the value.
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset object argument is written as a null entry, so the key still exists in the
        // Bundle.
        __result.putSerializable("mission", null);
      }
      if (arguments.containsKey("badge")) {
        BadgeEntity badge = (BadgeEntity) arguments.get("badge");
        // Same rule as for mission, here applied to the BadgeEntity class and the badge value.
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
        // Same rule again for SurveyBundle; a null createSurvey always goes through putParcelable.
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
      // The id used for navigation is the splash destination's own resource id, the same value for
      // every instance.
      return R.id.splashFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenDiary() {
      // Returns the stored value, or false if the flag was never set.
      return Boolean.TRUE.equals(arguments.get("openDiary"));
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenJitaiEma() {
      // Like getOpenDiary, Boolean.TRUE.equals turns a missing key into false without a separate
      // null check; the other flag getters work the same way.
      return Boolean.TRUE.equals(arguments.get("openJitaiEma"));
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenSupport() {
      return Boolean.TRUE.equals(arguments.get("openSupport"));
    }

    @SuppressWarnings("unchecked")
    public TotalMissionEntity getMission() {
      // Unchecked cast that returns null both when the mission was never set and when it was set
      // to null, so only the map's key tells these apart.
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
      // Behaves like getMission: null for an unset or null survey, and no copy of the stored
      // object is made here.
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
    public String toString() {
      // Built through the getters, so an unset boolean flag shows as false.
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
