/*
 * Builds navigation requests for the settings screen. Each static factory returns a NavDirections
 * object: its action id picks a destination in the navigation graph, and its getArguments() Bundle
 * carries the values that destination reads. Actions without arguments come back as
 * ActionOnlyNavDirections or are delegated to MainDirections. Actions with arguments use the
 * nested builder classes. Each builder keeps its values in a private HashMap, filled by the
 * factory's required parameters and by chained setters called in any order. The map becomes a
 * Bundle only when getArguments() runs, and defaults are filled in for optional keys that were
 * never set. equals, hashCode and toString all read that same map.
 */
package com.garmerio.smokefree.ui.main.childs.settings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections;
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

/**
 * Holds only static factories, and the private constructor below prevents instances, so callers
 * use the methods directly, e.g.
 * navigate(SettingsFragmentDirections.feedbackFragment().setIsNegative(true)).
 */
public class SettingsFragmentDirections {
  private SettingsFragmentDirections() {
  }

  /**
   * The redirect URL is a required argument, so it is passed here rather than through a setter;
   * the returned builder type is declared in MainDirections, which defines its null handling and
   * defaults.
   */
  @NonNull
  public static IapsFragmentGlobal iapsFragmentGlobal(
      @NonNull String redirectUrl) {
    return new IapsFragmentGlobal(redirectUrl);
  }

  /**
   * Builds a different MainDirections type from the same single flag than
   * actionGlobalBrandedSignUpFragment below, so the caller must pick the one whose action the
   * navigation graph expects.
   */
  @NonNull
  public static BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(boolean hideActionBar) {
    return new BrandedSignUpFragmentGlobal(hideActionBar);
  }

  @NonNull
  public static FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new FlutterDiaryEntryGlobal();
  }

  @NonNull
  public static NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new NrtFlutterFragmentGlobal();
  }

  /**
   * The title is mandatory: the HtmlViewerFragment constructor throws IllegalArgumentException on
   * null, so a bad call fails here instead of at navigation time.
   */
  @NonNull
  public static HtmlViewerFragment htmlViewerFragment(@NonNull String title) {
    return new HtmlViewerFragment(title);
  }

  /**
   * Returns a builder with nothing set; only the setters for the wanted behaviour need calling,
   * since getArguments() supplies defaults for the rest.
   */
  @NonNull
  public static SplashFragment splashFragment() {
    return new SplashFragment();
  }

  /**
   * Returns a builder with no arguments set; both can be added afterwards through setIsNegative
   * and setSubject.
   */
  @NonNull
  public static FeedbackFragment feedbackFragment() {
    return new FeedbackFragment();
  }

  /**
   * Delegates to MainDirections, so the action id and arguments are whatever that class returns;
   * the same holds for each other MainDirections call in this class.
   */
  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  @NonNull
  public static ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean hideActionBar) {
    return new ActionGlobalBrandedSignUpFragment(hideActionBar);
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  @NonNull
  public static EmergencySupport emergencySupport() {
    return new EmergencySupport();
  }

  @NonNull
  public static OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean hideActionBar) {
    return new OnboardingCampaignFragmentGlobal(hideActionBar);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  @NonNull
  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  /**
   * ActionOnlyNavDirections carries just the id and an empty argument Bundle, which is all a
   * destination without arguments needs; each ActionOnlyNavDirections factory below works the same
   * way.
   */
  @NonNull
  public static NavDirections blitzYourQuitInfoFragment() {
    return new ActionOnlyNavDirections(R.id.blitzYourQuitInfoFragment);
  }

  @NonNull
  public static NavDirections expertsProFragment() {
    return new ActionOnlyNavDirections(R.id.expertsProFragment);
  }

  @NonNull
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  @NonNull
  public static NavDirections notificationSettingFragment() {
    return new ActionOnlyNavDirections(R.id.notificationSettingFragment);
  }

  @NonNull
  public static NavDirections quitForGoodOptInFragment() {
    return new ActionOnlyNavDirections(R.id.quitForGoodOptInFragment);
  }

  @NonNull
  public static NavDirections ourMissionFragment() {
    return new ActionOnlyNavDirections(R.id.ourMissionFragment);
  }

  @NonNull
  public static NavDirections ourPhilosophyFragment() {
    return new ActionOnlyNavDirections(R.id.ourPhilosophyFragment);
  }

  @NonNull
  public static NavDirections quitCompanionSettingFragment() {
    return new ActionOnlyNavDirections(R.id.quitCompanionSettingFragment);
  }

  @NonNull
  public static NavDirections dashboardFragment() {
    return new ActionOnlyNavDirections(R.id.dashboardFragment);
  }

  @NonNull
  public static NavDirections smokingDataSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.smokingDataSettingsFragment);
  }

  @NonNull
  public static NavDirections redeemCodeFragment() {
    return new ActionOnlyNavDirections(R.id.redeemCodeFragment);
  }

  @NonNull
  public static NavDirections setup() {
    return new ActionOnlyNavDirections(R.id.setup);
  }

  @NonNull
  public static NavDirections testMenuFragment() {
    return new ActionOnlyNavDirections(R.id.testMenuFragment);
  }

  @NonNull
  public static NavDirections stopSmokingPlanFragment() {
    return new ActionOnlyNavDirections(R.id.stopSmokingPlanFragment);
  }

  /**
   * All three parameters are required and stored by the constructor, while isUnskippable stays
   * optional; a null title throws IllegalArgumentException before any builder exists.
   */
  @NonNull
  public static SurveyFragment surveyFragment(@NonNull String surveyTitle, int smokedSinceTwoWeeks,
      boolean hideActionBar) {
    return new SurveyFragment(surveyTitle, smokedSinceTwoWeeks, hideActionBar);
  }

  /**
   * Both arguments are optional: the constructor sets neither, and getArguments() writes
   * isNegative=false and subject="" for whichever is missing.
   */
  public static class FeedbackFragment implements NavDirections {
    /**
     * Maps argument name to boxed value and is shared by getArguments, the getters, equals,
     * hashCode and toString; a key is present only after its setter ran.
     */
    private final HashMap arguments = new HashMap();

    private FeedbackFragment() {
    }

    @NonNull
    public FeedbackFragment setIsNegative(boolean isNegative) {
      // Returns this so calls chain, e.g. feedbackFragment().setIsNegative(true).setSubject(text);
      // the boolean is autoboxed into the map.
      this.arguments.put("isNegative", isNegative);
      return this;
    }

    @NonNull
    public FeedbackFragment setSubject(@NonNull String subject) {
      // The check runs at runtime because @NonNull is only an annotation; without it a null would
      // land in the map and then in the Bundle.
      if (subject == null) {
        throw new IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subject", subject);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so setter calls made afterwards do not change a
      // Bundle already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isNegative")) {
        // The cast unboxes the stored Boolean; only setIsNegative writes this key, so the value
        // here is a Boolean.
        boolean isNegative = (boolean) arguments.get("isNegative");
        __result.putBoolean("isNegative", isNegative);
      } else {
        __result.putBoolean("isNegative", false);
      }
      if (arguments.containsKey("subject")) {
        String subject = (String) arguments.get("subject");
        __result.putString("subject", subject);
      } else {
        // Default used when setSubject was never called, so the receiving side finds a non-null
        // string under this key.
        __result.putString("subject", "");
      }
      return __result;
    }

    public boolean getIsNegative() {
      // Boolean.TRUE.equals turns a missing key (null) into false, matching the Bundle default,
      // instead of throwing on unboxing.
      return Boolean.TRUE.equals(arguments.get("isNegative"));
    }

    @NonNull
    public String getSubject() {
      return (String) arguments.get("subject");
    }

    @Override
    public int getActionId() {
      return R.id.feedbackFragment;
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
      // Presence is compared before value. An explicit setIsNegative(false) and an unset flag
      // therefore make the objects unequal, although getArguments() produces identical Bundles for
      // both.
      if (arguments.containsKey("isNegative") != that.arguments.containsKey("isNegative")) {
        return false;
      }
      if (getIsNegative() != that.getIsNegative()) {
        return false;
      }
      if (arguments.containsKey("subject") != that.arguments.containsKey("subject")) {
        return false;
      }
      // Null-aware comparison: two missing subjects count as equal, while a missing and a present
      // one do not.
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
      // Folds each value into a running hash with multiplier 31; int overflow just wraps. With
      // nothing set: 1, then 31*1+0 = 31, then 31*31+0 = 961, then 31*961 + actionId = 29791 +
      // actionId. Key presence is left out, which stays consistent with equals because equal
      // objects also hold equal values.
      int result = 1;
      result = 31 * result + (getIsNegative() ? 1 : 0);
      result = 31 * result + (getSubject() != null ? getSubject().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads through the getters, so an unset flag prints as false and an unset subject as null
      // rather than the empty string the Bundle would hold.
      return "FeedbackFragment(actionId=" + getActionId() + "){"
          + "isNegative=" + getIsNegative()
          + ", subject=" + getSubject()
          + "}";
    }
  }

  /**
   * Carries ten optional arguments, seven boolean flags and three nullable objects, none set by
   * the constructor; getArguments() writes every key, with false or null for those never set, so
   * the destination always sees the full set.
   */
  public static class SplashFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private SplashFragment() {
    }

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

    @NonNull
    public SplashFragment setMission(@Nullable TotalMissionEntity mission) {
      // A null here is stored as a real entry, so containsKey becomes true and equals() sets this
      // apart from never calling the setter, even though both Bundles hold null under the key.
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

    @NonNull
    @SuppressWarnings("unchecked")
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
      if (arguments.containsKey("mission")) {
        TotalMissionEntity mission = (TotalMissionEntity) arguments.get("mission");
        // Picks the Bundle write by the declared class, not the runtime object. If
        // TotalMissionEntity implements Parcelable, or the value is null, putParcelable is used;
        // otherwise Serializable is tried. A type that is neither makes getArguments() throw
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Unset object arguments still get an explicit null entry, so the receiver finds the key
        // present with a null value.
        __result.putSerializable("mission", null);
      }
      if (arguments.containsKey("badge")) {
        BadgeEntity badge = (BadgeEntity) arguments.get("badge");
        // Same type dispatch as for mission, applied to BadgeEntity.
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
        // Same dispatch for SurveyBundle; with a null value the first branch wins whatever the
        // class is, and Class.cast(null) returns null without throwing.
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

    /**
     * Each flag getter reads the map, not the Bundle, so a missing key gives false through
     * Boolean.TRUE.equals.
     */
    public boolean getOpenDiary() {
      return Boolean.TRUE.equals(arguments.get("openDiary"));
    }

    public boolean getOpenJitaiEma() {
      return Boolean.TRUE.equals(arguments.get("openJitaiEma"));
    }

    public boolean getOpenSupport() {
      return Boolean.TRUE.equals(arguments.get("openSupport"));
    }

    @Nullable
    public TotalMissionEntity getMission() {
      // A plain cast of the map entry, which is null both when never set and when set to null; the
      // getter cannot tell these apart, but equals() can through containsKey.
      return (TotalMissionEntity) arguments.get("mission");
    }

    @Nullable
    public BadgeEntity getBadge() {
      return (BadgeEntity) arguments.get("badge");
    }

    public boolean getOpenCraving() {
      return Boolean.TRUE.equals(arguments.get("openCraving"));
    }

    public boolean getOpenSurvey() {
      return Boolean.TRUE.equals(arguments.get("openSurvey"));
    }

    @Nullable
    public SurveyBundle getCreateSurvey() {
      return (SurveyBundle) arguments.get("createSurvey");
    }

    public boolean getOpenCoach() {
      return Boolean.TRUE.equals(arguments.get("openCoach"));
    }

    public boolean getOpenClinic() {
      return Boolean.TRUE.equals(arguments.get("openClinic"));
    }

    @Override
    public int getActionId() {
      return R.id.splashFragment;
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
      // As in FeedbackFragment.equals, each argument is checked for presence and then for value,
      // in declaration order, and the first mismatch returns false.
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
      // Ten argument terms plus the action id are each folded in with multiplier 31, so a flag's
      // position matters: openDiary true alone adds 31 to the tenth power (wrapped to int), while
      // openClinic true alone adds 31, giving different hashes.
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

    @Override
    public String toString() {
      // Object arguments print through their own toString(), or as null when absent or set to
      // null.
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

  /**
   * One required argument, title, set by the constructor and never removed, so the presence check
   * in getArguments() always finds it and no default is needed.
   */
  public static class HtmlViewerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from htmlViewerFragment(); this null check and the one in
     * setTitle keep the title key non-null for the object's whole life.
     */
    private HtmlViewerFragment(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @NonNull
    public HtmlViewerFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      return __result;
    }

    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public int getActionId() {
      return R.id.htmlViewerFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      HtmlViewerFragment that = (HtmlViewerFragment) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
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
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "HtmlViewerFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + "}";
    }
  }

  /**
   * Three required arguments set in the constructor and one optional flag; getArguments() gives
   * isUnskippable false when it was never set.
   */
  public static class SurveyFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private SurveyFragment(@NonNull String surveyTitle, int smokedSinceTwoWeeks,
        boolean hideActionBar) {
      if (surveyTitle == null) {
        throw new IllegalArgumentException("Argument \"surveyTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("surveyTitle", surveyTitle);
      // The int and boolean are autoboxed; their getters later unbox them with plain casts,
      // relying on this constructor having stored both keys.
      this.arguments.put("smokedSinceTwoWeeks", smokedSinceTwoWeeks);
      this.arguments.put("hideActionBar", hideActionBar);
    }

    @NonNull
    public SurveyFragment setSurveyTitle(@NonNull String surveyTitle) {
      if (surveyTitle == null) {
        throw new IllegalArgumentException("Argument \"surveyTitle\" is marked as non-null but was passed a null value.");
      }
      // Same null guard as the constructor, so replacing the title cannot leave a null in the map.
      this.arguments.put("surveyTitle", surveyTitle);
      return this;
    }

    @NonNull
    public SurveyFragment setSmokedSinceTwoWeeks(int smokedSinceTwoWeeks) {
      // Overwrites the constructor value; any int is accepted, including negative counts, since
      // nothing here checks the range.
      this.arguments.put("smokedSinceTwoWeeks", smokedSinceTwoWeeks);
      return this;
    }

    @NonNull
    public SurveyFragment setHideActionBar(boolean hideActionBar) {
      this.arguments.put("hideActionBar", hideActionBar);
      return this;
    }

    /**
     * Until this is called the key is absent, getArguments() writes false and equals() treats the
     * object as differing from one with an explicit false.
     */
    @NonNull
    public SurveyFragment setIsUnskippable(boolean isUnskippable) {
      this.arguments.put("isUnskippable", isUnskippable);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("surveyTitle")) {
        String surveyTitle = (String) arguments.get("surveyTitle");
        __result.putString("surveyTitle", surveyTitle);
      }
      if (arguments.containsKey("smokedSinceTwoWeeks")) {
        int smokedSinceTwoWeeks = (int) arguments.get("smokedSinceTwoWeeks");
        __result.putInt("smokedSinceTwoWeeks", smokedSinceTwoWeeks);
      }
      if (arguments.containsKey("hideActionBar")) {
        boolean hideActionBar = (boolean) arguments.get("hideActionBar");
        __result.putBoolean("hideActionBar", hideActionBar);
      }
      if (arguments.containsKey("isUnskippable")) {
        boolean isUnskippable = (boolean) arguments.get("isUnskippable");
        __result.putBoolean("isUnskippable", isUnskippable);
      } else {
        __result.putBoolean("isUnskippable", false);
      }
      return __result;
    }

    @NonNull
    public String getSurveyTitle() {
      return (String) arguments.get("surveyTitle");
    }

    public int getSmokedSinceTwoWeeks() {
      // Unboxes with a plain cast instead of a null-tolerant read, relying on the constructor
      // having stored the key; a missing key would make the cast throw NullPointerException.
      return (int) arguments.get("smokedSinceTwoWeeks");
    }

    public boolean getHideActionBar() {
      // Same plain unboxing as getSmokedSinceTwoWeeks, relying on the key the constructor stores.
      return (boolean) arguments.get("hideActionBar");
    }

    public boolean getIsUnskippable() {
      // The only optional argument in this class, so it alone uses the null-tolerant
      // Boolean.TRUE.equals read.
      return Boolean.TRUE.equals(arguments.get("isUnskippable"));
    }

    @Override
    public int getActionId() {
      return R.id.surveyFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SurveyFragment that = (SurveyFragment) object;
      if (arguments.containsKey("surveyTitle") != that.arguments.containsKey("surveyTitle")) {
        return false;
      }
      if (getSurveyTitle() != null ? !getSurveyTitle().equals(that.getSurveyTitle()) : that.getSurveyTitle() != null) {
        return false;
      }
      if (arguments.containsKey("smokedSinceTwoWeeks") != that.arguments.containsKey("smokedSinceTwoWeeks")) {
        return false;
      }
      if (getSmokedSinceTwoWeeks() != that.getSmokedSinceTwoWeeks()) {
        return false;
      }
      if (arguments.containsKey("hideActionBar") != that.arguments.containsKey("hideActionBar")) {
        return false;
      }
      if (getHideActionBar() != that.getHideActionBar()) {
        return false;
      }
      if (arguments.containsKey("isUnskippable") != that.arguments.containsKey("isUnskippable")) {
        return false;
      }
      if (getIsUnskippable() != that.getIsUnskippable()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Example with title "A" (hash 65), 3 smoked, hideActionBar true, isUnskippable unset: 1,
      // then 31+65 = 96, then 96*31+3 = 2979, then 2979*31+1 = 92350, then 92350*31+0 = 2862850,
      // and finally 2862850*31 + actionId.
      int result = 1;
      result = 31 * result + (getSurveyTitle() != null ? getSurveyTitle().hashCode() : 0);
      result = 31 * result + getSmokedSinceTwoWeeks();
      result = 31 * result + (getHideActionBar() ? 1 : 0);
      result = 31 * result + (getIsUnskippable() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "SurveyFragment(actionId=" + getActionId() + "){"
          + "surveyTitle=" + getSurveyTitle()
          + ", smokedSinceTwoWeeks=" + getSmokedSinceTwoWeeks()
          + ", hideActionBar=" + getHideActionBar()
          + ", isUnskippable=" + getIsUnskippable()
          + "}";
    }
  }
}
