/*
 * Builds the navigation requests that the dashboard screen hands to the Navigation library, each
 * one pairing a destination action id with a Bundle of arguments. Destinations without arguments
 * come back as ActionOnlyNavDirections, and several entries simply forward to the matching factory
 * in MainDirections or DashboardDirections. Destinations that take arguments return one of the
 * nested NavDirections classes. Each of those keeps its values in a private HashMap, rejects null
 * for required object arguments, offers chained setters for later changes, and turns the map into
 * a fresh Bundle in getArguments, writing defaults for optional arguments that were never set. The
 * usual order is: call a factory, optionally chain setters, then pass the object on so navigation
 * can read getActionId and getArguments.
 */
package com.garmerio.smokefree.dashboard.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom;
import com.garmerio.smokefree.data.local.entity.BadgeEntity;
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity;
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity;
import com.garmerio.smokefree.dragon.model.DragonActivityType;
import com.garmerio.smokefree.missions.model.TotalMissionEntity;
import com.garmerio.smokefree.notifications.model.SurveyBundle;

import java.io.Serializable;
import java.util.HashMap;

import com.garmerio.smokefree.DashboardDirections;


/**
 * Holds only static factory methods and nested direction types; each factory returns a new object,
 * so callers never share one direction instance unless they pass it around themselves.
 */
public class DashboardFragmentDirections {
  /**
   * The private constructor keeps this class from being created; every member a caller needs is
   * static.
   */
  private DashboardFragmentDirections() {
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    // Delegates to MainDirections, so this action's id and arguments are defined there, not in this
    // class.
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  /**
   * Returns the MainDirections type rather than a local nested class, so the action id and the
   * Bundle layout for this destination come from MainDirections. The boolean is required because
   * it is a constructor parameter there.
   */
  @NonNull
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isFromCampaign) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isFromCampaign);
  }

  /**
   * Takes no parameters because the only argument of ActionToNrtFlutterFragment is optional.
   * Callers may chain setStub afterwards, and if they do not, getArguments writes a default
   * instead.
   */
  @NonNull
  public static DashboardFragmentDirections.ActionToNrtFlutterFragment actionToNrtFlutterFragment(
      ) {
    return new DashboardFragmentDirections.ActionToNrtFlutterFragment();
  }

  @NonNull
  public static NavDirections badges() {
    // Delegates to DashboardDirections, so this action's id and arguments are defined there.
    return DashboardDirections.badges();
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    // Delegates to MainDirections, like aboutThisAppFragmentGlobal above.
    return MainDirections.blitzYourQuitDeeplink();
  }

  /**
   * ActionOnlyNavDirections carries just the action id, and its getArguments returns an empty
   * Bundle. Every factory below that builds one therefore passes nothing to the destination, and
   * the screen it opens must not expect arguments from this route.
   */
  @NonNull
  public static NavDirections blitzYourQuitInfoFragment() {
    return new ActionOnlyNavDirections(R.id.blitzYourQuitInfoFragment);
  }

  @NonNull
  public static NavDirections botFlutterFragment() {
    return new ActionOnlyNavDirections(R.id.botFlutterFragment);
  }

  /**
   * Three factories accept the same isFromCampaign flag: this one,
   * actionGlobalBrandedSignUpFragment and brandedSignUpFragmentGlobal. Only this one builds the
   * local nested class tied to R.id.brandedSignUpFragment; the other two return MainDirections
   * types with their own action ids. Pick the one whose action is defined for the current
   * destination.
   */
  @NonNull
  public static DashboardFragmentDirections.BrandedSignUpFragment brandedSignUpFragment(
      boolean isFromCampaign) {
    return new DashboardFragmentDirections.BrandedSignUpFragment(isFromCampaign);
  }

  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isFromCampaign) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isFromCampaign);
  }

  @NonNull
  public static DashboardFragmentDirections.ClinicChatFragment clinicChatFragment(
      @NonNull ClinicRoom clinicRoom, @NonNull String title) {
    return new DashboardFragmentDirections.ClinicChatFragment(clinicRoom, title);
  }

  @NonNull
  public static NavDirections clinicRoomsFragment() {
    return new ActionOnlyNavDirections(R.id.clinicRoomsFragment);
  }

  @NonNull
  public static NavDirections clinicScheduleFragment() {
    return new ActionOnlyNavDirections(R.id.clinicScheduleFragment);
  }

  @NonNull
  public static NavDirections coachPurchaseCheckFragment() {
    return new ActionOnlyNavDirections(R.id.coachPurchaseCheckFragment);
  }

  @NonNull
  public static NavDirections configureDashboardPurchaseCheckFragment() {
    return new ActionOnlyNavDirections(R.id.configureDashboardPurchaseCheckFragment);
  }

  /**
   * Both strings are required and null-checked in the DashboardTipsFragment constructor, in
   * parameter order, so a null categoryId is reported before categoryName is looked at.
   */
  @NonNull
  public static DashboardFragmentDirections.DashboardTipsFragment dashboardTipsFragment(
      @NonNull String categoryId, @NonNull String categoryName) {
    return new DashboardFragmentDirections.DashboardTipsFragment(categoryId, categoryName);
  }

  /**
   * Both arguments of EditCravingFragment are optional, so the factory takes none. The craving
   * object and the shortcut flag are supplied afterwards through setters, and getArguments fills
   * in a null craving and a false flag when they are left out.
   */
  @NonNull
  public static DashboardFragmentDirections.EditCravingFragment editCravingFragment() {
    return new DashboardFragmentDirections.EditCravingFragment();
  }

  @NonNull
  public static DashboardFragmentDirections.EditDiaryFragment editDiaryFragment() {
    return new DashboardFragmentDirections.EditDiaryFragment();
  }

  /**
   * The return type is a MainDirections nested class, so any setters for this destination and its
   * Bundle layout belong to MainDirections.
   */
  @NonNull
  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  @NonNull
  public static NavDirections expertsProFragment() {
    return new ActionOnlyNavDirections(R.id.expertsProFragment);
  }

  @NonNull
  public static DashboardFragmentDirections.FeedbackFragment feedbackFragment() {
    return new DashboardFragmentDirections.FeedbackFragment();
  }

  @NonNull
  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  @NonNull
  public static NavDirections healthFragment() {
    return new ActionOnlyNavDirections(R.id.healthFragment);
  }

  /**
   * The title is the only argument and it is required, so a null here throws from the
   * HtmlViewerFragment constructor before any object is returned.
   */
  @NonNull
  public static DashboardFragmentDirections.HtmlViewerFragment htmlViewerFragment(
      @NonNull String title) {
    return new DashboardFragmentDirections.HtmlViewerFragment(title);
  }

  /**
   * The source string is handed straight to the MainDirections constructor; any null check for it
   * happens there.
   */
  @NonNull
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String source) {
    return new MainDirections.IapsFragmentGlobal(source);
  }

  /**
   * The activity type is required. How it is stored in the Bundle, as Parcelable or Serializable,
   * is decided in InnerDragonFragment.getArguments from the declared class, not from the value
   * passed in.
   */
  @NonNull
  public static DashboardFragmentDirections.InnerDragonFragment innerDragonFragment(
      @NonNull DragonActivityType activityType) {
    return new DashboardFragmentDirections.InnerDragonFragment(activityType);
  }

  /**
   * Both the mission object and the title are required; MissionDetailFragment checks them in that
   * order and throws IllegalArgumentException on the first null.
   */
  @NonNull
  public static DashboardFragmentDirections.MissionDetailFragment missionDetailFragment(
      @NonNull TotalMissionEntity mission, @NonNull String title) {
    return new DashboardFragmentDirections.MissionDetailFragment(mission, title);
  }

  @NonNull
  public static NavDirections missionsFragment() {
    return new ActionOnlyNavDirections(R.id.missionsFragment);
  }

  /**
   * Unlike missionsFragment above, which builds an action-only direction from a local id, this
   * forwards to MainDirections and uses the action defined there.
   */
  @NonNull
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  /**
   * The two strings go through unchanged into the Bundle under the keys moneySavedText and
   * moneySavedPerYearText; nothing here parses or formats them.
   */
  @NonNull
  public static DashboardFragmentDirections.MoneyFragment moneyFragment(
      @NonNull String moneySavedText, @NonNull String moneySavedPerYearText) {
    return new DashboardFragmentDirections.MoneyFragment(moneySavedText, moneySavedPerYearText);
  }

  @NonNull
  public static NavDirections motivationFragment() {
    return new ActionOnlyNavDirections(R.id.motivationFragment);
  }

  /**
   * Reaches the same kind of destination as actionToNrtFlutterFragment but through a
   * MainDirections action, so the two factories use different action ids and may carry different
   * arguments.
   */
  @NonNull
  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  /**
   * Forwards the flag to the MainDirections constructor; this class adds no checks of its own for
   * it.
   */
  @NonNull
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean isFromCampaign) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(isFromCampaign);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragment() {
    return new ActionOnlyNavDirections(R.id.proCampaignAdvisorFragment);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    // Delegates to MainDirections, unlike proCampaignAdvisorFragment above, which uses its own action
    // id directly.
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  @NonNull
  public static NavDirections quitForGoodOptInFragment() {
    return new ActionOnlyNavDirections(R.id.quitForGoodOptInFragment);
  }

  @NonNull
  public static NavDirections reviewFragment() {
    return new ActionOnlyNavDirections(R.id.reviewFragment);
  }

  @NonNull
  public static NavDirections savingsFragment() {
    return new ActionOnlyNavDirections(R.id.savingsFragment);
  }

  @NonNull
  public static NavDirections settingsFragmentGlobal() {
    // Delegates to MainDirections, so the settings action and its arguments come from there.
    return MainDirections.settingsFragmentGlobal();
  }

  /**
   * The badge is required; null throws IllegalArgumentException inside ShareBadgeFragment, both
   * here and in its setter.
   */
  @NonNull
  public static DashboardFragmentDirections.ShareBadgeFragment shareBadgeFragment(
      @NonNull BadgeEntity badge) {
    return new DashboardFragmentDirections.ShareBadgeFragment(badge);
  }

  /**
   * All ten arguments of SplashFragment are optional, so the factory takes none. The Bundle it
   * produces still contains every key, holding false or null where no setter was called.
   */
  @NonNull
  public static DashboardFragmentDirections.SplashFragment splashFragment() {
    return new DashboardFragmentDirections.SplashFragment();
  }

  @NonNull
  public static NavDirections stopSmokingPlanFragment() {
    return new ActionOnlyNavDirections(R.id.stopSmokingPlanFragment);
  }

  /**
   * Only surveyTitle can be null-checked, since the int and boolean parameters are primitives.
   * isUnskippable is not a parameter because it is optional and defaults to false.
   */
  @NonNull
  public static DashboardFragmentDirections.SurveyFragment surveyFragment(
      @NonNull String surveyTitle, int smokedSinceTwoWeeks, boolean hideActionBar) {
    return new DashboardFragmentDirections.SurveyFragment(surveyTitle, smokedSinceTwoWeeks, hideActionBar);
  }

  @NonNull
  public static NavDirections timeFragment() {
    return new ActionOnlyNavDirections(R.id.timeFragment);
  }

  @NonNull
  public static NavDirections wallOfFameFragment() {
    return new ActionOnlyNavDirections(R.id.wallOfFameFragment);
  }

  /**
   * Direction to R.id.moneyFragment with two required string arguments. Both are set by the
   * constructor and can only be replaced, never removed, so its getArguments output always holds
   * both keys.
   */
  public static class MoneyFragment implements NavDirections {
    /**
     * Maps each argument name to its value, with primitives boxed. Presence of a key records that
     * the argument was set, which equals uses and which decides whether getArguments writes a
     * default. The map is raw, which is why the methods that put into it or cast out of it
     * suppress unchecked warnings.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private MoneyFragment(@NonNull String moneySavedText,
        @NonNull String moneySavedPerYearText) {
      // Each argument is checked just before it is stored, so a null moneySavedText throws before
      // moneySavedPerYearText is even examined and no half-filled object escapes.
      if (moneySavedText == null) {
        throw new IllegalArgumentException("Argument \"moneySavedText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("moneySavedText", moneySavedText);
      if (moneySavedPerYearText == null) {
        throw new IllegalArgumentException("Argument \"moneySavedPerYearText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("moneySavedPerYearText", moneySavedPerYearText);
    }

    /**
     * Replaces the stored value and returns this, so calls can be chained onto the factory result.
     * The same null rule as the constructor applies.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.MoneyFragment setMoneySavedText(
        @NonNull String moneySavedText) {
      if (moneySavedText == null) {
        throw new IllegalArgumentException("Argument \"moneySavedText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("moneySavedText", moneySavedText);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.MoneyFragment setMoneySavedPerYearText(
        @NonNull String moneySavedPerYearText) {
      if (moneySavedPerYearText == null) {
        throw new IllegalArgumentException("Argument \"moneySavedPerYearText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("moneySavedPerYearText", moneySavedPerYearText);
      return this;
    }

    /**
     * Builds a new Bundle on every call, so changing the direction afterwards through a setter
     * does not alter a Bundle that was already handed out.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The containsKey guard is always true here because the constructor stores both keys, but it
      // keeps the pattern shared with classes that have optional arguments.
      if (arguments.containsKey("moneySavedText")) {
        String moneySavedText = (String) arguments.get("moneySavedText");
        __result.putString("moneySavedText", moneySavedText);
      }
      if (arguments.containsKey("moneySavedPerYearText")) {
        String moneySavedPerYearText = (String) arguments.get("moneySavedPerYearText");
        __result.putString("moneySavedPerYearText", moneySavedPerYearText);
      }
      return __result;
    }

    /**
     * Navigation uses this id to find the action in the graph; the id is fixed per class and does
     * not depend on the arguments.
     */
    @Override
    public int getActionId() {
      return R.id.moneyFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMoneySavedText() {
      // Reads the map directly rather than the Bundle, so it reflects the latest setter call.
      return (String) arguments.get("moneySavedText");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMoneySavedPerYearText() {
      return (String) arguments.get("moneySavedPerYearText");
    }

    /**
     * Two directions are equal only if they are the same class, have the same set of argument keys
     * present, hold equal values for each key, and share an action id. Checks stop at the first
     * difference.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DashboardFragmentDirections.MoneyFragment that = (DashboardFragmentDirections.MoneyFragment) object;
      // Presence is compared before value. For classes with optional arguments this means an
      // explicitly set default differs from an unset one; here both keys are always present, so
      // only the values matter.
      if (arguments.containsKey("moneySavedText") != that.arguments.containsKey("moneySavedText")) {
        return false;
      }
      if (getMoneySavedText() != null ? !getMoneySavedText().equals(that.getMoneySavedText()) : that.getMoneySavedText() != null) {
        return false;
      }
      if (arguments.containsKey("moneySavedPerYearText") != that.arguments.containsKey("moneySavedPerYearText")) {
        return false;
      }
      if (getMoneySavedPerYearText() != null ? !getMoneySavedPerYearText().equals(that.getMoneySavedPerYearText()) : that.getMoneySavedPerYearText() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the fields with the usual multiply-by-31 scheme starting from 1. For example,
      // with string hashes a and b the result is 31*(31*(31+a)+b)+actionId, which wraps silently
      // on int overflow. Equal objects always get equal hashes because the same getters feed both
      // methods.
      int result = 1;
      result = 31 * result + (getMoneySavedText() != null ? getMoneySavedText().hashCode() : 0);
      result = 31 * result + (getMoneySavedPerYearText() != null ? getMoneySavedPerYearText().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists the action id and both arguments; the output is for logging and is not parsed anywhere
     * in this class.
     */
    @Override
    public String toString() {
      return "MoneyFragment(actionId=" + getActionId() + "){"
          + "moneySavedText=" + getMoneySavedText()
          + ", moneySavedPerYearText=" + getMoneySavedPerYearText()
          + "}";
    }
  }

  /**
   * Direction to R.id.missionDetailFragment with a required mission object and a required title,
   * both set in the constructor and only replaceable afterwards.
   */
  public static class MissionDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private MissionDetailFragment(@NonNull TotalMissionEntity mission, @NonNull String title) {
      if (mission == null) {
        throw new IllegalArgumentException("Argument \"mission\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mission", mission);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.MissionDetailFragment setMission(
        @NonNull TotalMissionEntity mission) {
      if (mission == null) {
        throw new IllegalArgumentException("Argument \"mission\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mission", mission);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.MissionDetailFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mission")) {
        TotalMissionEntity mission = (TotalMissionEntity) arguments.get("mission");
        // The branch is chosen from the declared class TotalMissionEntity, not from the runtime
        // value. If that class implements Parcelable the value is written with putParcelable. A
        // null value also takes this branch, and Class.cast(null) returns null, so a null entry is
        // stored without any type check.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          // Reached only if the declared class is neither Parcelable nor Serializable. Because the
          // test depends on the class alone, the outcome is the same on every call rather than
          // varying with the data.
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.missionDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TotalMissionEntity getMission() {
      // Returns the stored reference; the @NonNull contract holds because the constructor and
      // setMission both refuse null.
      return (TotalMissionEntity) arguments.get("mission");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DashboardFragmentDirections.MissionDetailFragment that = (DashboardFragmentDirections.MissionDetailFragment) object;
      // Presence is checked first, but both keys are set by the constructor, so in practice the
      // comparison comes down to TotalMissionEntity.equals and String.equals on the title.
      if (arguments.containsKey("mission") != that.arguments.containsKey("mission")) {
        return false;
      }
      if (getMission() != null ? !getMission().equals(that.getMission()) : that.getMission() != null) {
        return false;
      }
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
      // The mission hash comes from TotalMissionEntity.hashCode, so two missions that are equal
      // under that class's equals give equal direction hashes as well.
      result = 31 * result + (getMission() != null ? getMission().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "MissionDetailFragment(actionId=" + getActionId() + "){"
          + "mission=" + getMission()
          + ", title=" + getTitle()
          + "}";
    }
  }

  /**
   * Direction to R.id.editCravingFragment whose two arguments are both optional; a fresh instance
   * holds an empty map until setters are called.
   */
  public static class EditCravingFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private EditCravingFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.EditCravingFragment setCraving(
        @Nullable CravingEntity craving) {
      // Null is accepted and stored as a real entry, so after setCraving(null) the key counts as
      // present even though its value is null.
      this.arguments.put("craving", craving);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.EditCravingFragment setIsFromShortcut(boolean isFromShortcut) {
      this.arguments.put("isFromShortcut", isFromShortcut);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An explicitly stored null goes through the Parcelable branch via the null check. A key
      // that was never set falls to the else below and is written with putSerializable(null).
      // Either way the Bundle holds the key with a null value.
      if (arguments.containsKey("craving")) {
        CravingEntity craving = (CravingEntity) arguments.get("craving");
        if (Parcelable.class.isAssignableFrom(CravingEntity.class) || craving == null) {
          __result.putParcelable("craving", Parcelable.class.cast(craving));
        } else if (Serializable.class.isAssignableFrom(CravingEntity.class)) {
          __result.putSerializable("craving", Serializable.class.cast(craving));
        } else {
          throw new UnsupportedOperationException(CravingEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("craving", null);
      }
      if (arguments.containsKey("isFromShortcut")) {
        // The boxed Boolean is unboxed here; the key only exists if setIsFromShortcut stored a
        // primitive, so the value is never null.
        boolean isFromShortcut = (boolean) arguments.get("isFromShortcut");
        __result.putBoolean("isFromShortcut", isFromShortcut);
      } else {
        // When the flag was never set, the Bundle still receives false, so the receiving screen
        // always finds this key.
        __result.putBoolean("isFromShortcut", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.editCravingFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public CravingEntity getCraving() {
      return (CravingEntity) arguments.get("craving");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromShortcut() {
      // Checking containsKey first avoids unboxing null, which would throw. An unset flag
      // therefore reads as false, the same value getArguments writes.
      return arguments.containsKey("isFromShortcut") && (boolean) arguments.get("isFromShortcut");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DashboardFragmentDirections.EditCravingFragment that = (DashboardFragmentDirections.EditCravingFragment) object;
      // Because presence is compared, setCraving(null) on one instance and no call on another
      // makes them unequal. Both return null from getCraving and produce Bundles with the same
      // content, yet equals still returns false.
      if (arguments.containsKey("craving") != that.arguments.containsKey("craving")) {
        return false;
      }
      if (getCraving() != null ? !getCraving().equals(that.getCraving()) : that.getCraving() != null) {
        return false;
      }
      if (arguments.containsKey("isFromShortcut") != that.arguments.containsKey("isFromShortcut")) {
        return false;
      }
      if (getIsFromShortcut() != that.getIsFromShortcut()) {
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
      // With no craving and isFromShortcut true, the hash is 31*(31*(31*1+0)+1)+actionId, which is
      // 29822 plus the action id.
      result = 31 * result + (getCraving() != null ? getCraving().hashCode() : 0);
      result = 31 * result + (getIsFromShortcut() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "EditCravingFragment(actionId=" + getActionId() + "){"
          + "craving=" + getCraving()
          + ", isFromShortcut=" + getIsFromShortcut()
          + "}";
    }
  }

  /**
   * Direction to R.id.shareBadgeFragment with one required badge argument, set in the constructor
   * and only replaceable through setBadge.
   */
  public static class ShareBadgeFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShareBadgeFragment(@NonNull BadgeEntity badge) {
      if (badge == null) {
        throw new IllegalArgumentException("Argument \"badge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("badge", badge);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.ShareBadgeFragment setBadge(@NonNull BadgeEntity badge) {
      if (badge == null) {
        throw new IllegalArgumentException("Argument \"badge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("badge", badge);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present because the constructor stores it. The
      // Parcelable-or-Serializable choice again depends on the declared BadgeEntity class, and the
      // method throws UnsupportedOperationException only if it is neither.
      if (arguments.containsKey("badge")) {
        BadgeEntity badge = (BadgeEntity) arguments.get("badge");
        if (Parcelable.class.isAssignableFrom(BadgeEntity.class) || badge == null) {
          __result.putParcelable("badge", Parcelable.class.cast(badge));
        } else if (Serializable.class.isAssignableFrom(BadgeEntity.class)) {
          __result.putSerializable("badge", Serializable.class.cast(badge));
        } else {
          throw new UnsupportedOperationException(BadgeEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.shareBadgeFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BadgeEntity getBadge() {
      return (BadgeEntity) arguments.get("badge");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DashboardFragmentDirections.ShareBadgeFragment that = (DashboardFragmentDirections.ShareBadgeFragment) object;
      if (arguments.containsKey("badge") != that.arguments.containsKey("badge")) {
        return false;
      }
      if (getBadge() != null ? !getBadge().equals(that.getBadge()) : that.getBadge() != null) {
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
      // A two-term hash: 31 times (31 + badge hash) plus the action id, computed as int arithmetic
      // that may wrap.
      result = 31 * result + (getBadge() != null ? getBadge().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ShareBadgeFragment(actionId=" + getActionId() + "){"
          + "badge=" + getBadge()
          + "}";
    }
  }

  /**
   * Direction to R.id.surveyFragment with a required title, a required int and a required boolean,
   * plus an optional isUnskippable flag that defaults to false.
   */
  public static class SurveyFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private SurveyFragment(@NonNull String surveyTitle,
        int smokedSinceTwoWeeks, boolean hideActionBar) {
      if (surveyTitle == null) {
        throw new IllegalArgumentException("Argument \"surveyTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("surveyTitle", surveyTitle);
      // The int and the boolean are autoboxed into the map. Because the constructor always stores
      // them, their getters can unbox without guarding against a missing key.
      this.arguments.put("smokedSinceTwoWeeks", smokedSinceTwoWeeks);
      this.arguments.put("hideActionBar", hideActionBar);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.SurveyFragment setSurveyTitle(@NonNull String surveyTitle) {
      if (surveyTitle == null) {
        throw new IllegalArgumentException("Argument \"surveyTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("surveyTitle", surveyTitle);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.SurveyFragment setSmokedSinceTwoWeeks(
        int smokedSinceTwoWeeks) {
      this.arguments.put("smokedSinceTwoWeeks", smokedSinceTwoWeeks);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.SurveyFragment setHideActionBar(boolean hideActionBar) {
      this.arguments.put("hideActionBar", hideActionBar);
      return this;
    }

    /**
     * The only optional argument here; until it is called the map lacks the key, and getArguments
     * supplies false.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.SurveyFragment setIsUnskippable(boolean isUnskippable) {
      this.arguments.put("isUnskippable", isUnskippable);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("surveyTitle")) {
        String surveyTitle = (String) arguments.get("surveyTitle");
        __result.putString("surveyTitle", surveyTitle);
      }
      if (arguments.containsKey("smokedSinceTwoWeeks")) {
        // Unboxes the Integer stored by the constructor or setter; no default branch is needed
        // because this key is always present.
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
        // An unset isUnskippable is still written to the Bundle as false, so the receiving screen
        // can read it without checking for presence.
        __result.putBoolean("isUnskippable", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.surveyFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSurveyTitle() {
      return (String) arguments.get("surveyTitle");
    }

    @SuppressWarnings("unchecked")
    public int getSmokedSinceTwoWeeks() {
      // Plain unboxing with no containsKey guard, unlike getIsUnskippable, because the constructor
      // guarantees the key.
      return (int) arguments.get("smokedSinceTwoWeeks");
    }

    @SuppressWarnings("unchecked")
    public boolean getHideActionBar() {
      return (boolean) arguments.get("hideActionBar");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsUnskippable() {
      // Returns false for an unset flag, matching the default written by getArguments.
      return arguments.containsKey("isUnskippable") && (boolean) arguments.get("isUnskippable");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DashboardFragmentDirections.SurveyFragment that = (DashboardFragmentDirections.SurveyFragment) object;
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
      // Of the four presence checks, only this one can differ between two instances, since the
      // other three keys are always stored. So setIsUnskippable(false) on one instance makes it
      // unequal to an instance that never called the setter.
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
      int result = 1;
      result = 31 * result + (getSurveyTitle() != null ? getSurveyTitle().hashCode() : 0);
      // The int count is added as is. For example, with title hash h, count 3, hideActionBar true
      // and isUnskippable unset, the hash reaches 926435 + 29791*h before the final 31*result +
      // actionId step, all in wrapping int arithmetic.
      result = 31 * result + getSmokedSinceTwoWeeks();
      result = 31 * result + (getHideActionBar() ? 1 : 0);
      result = 31 * result + (getIsUnskippable() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints isUnskippable through its getter, so an unset flag shows as false and cannot be
      // told apart here from an explicit false.
      return "SurveyFragment(actionId=" + getActionId() + "){"
          + "surveyTitle=" + getSurveyTitle()
          + ", smokedSinceTwoWeeks=" + getSmokedSinceTwoWeeks()
          + ", hideActionBar=" + getHideActionBar()
          + ", isUnskippable=" + getIsUnskippable()
          + "}";
    }
  }

  /**
   * Direction to R.id.innerDragonFragment with one required activity type argument, stored in the
   * constructor and replaceable through setActivityType.
   */
  public static class InnerDragonFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private InnerDragonFragment(@NonNull DragonActivityType activityType) {
      if (activityType == null) {
        throw new IllegalArgumentException("Argument \"activityType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("activityType", activityType);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.InnerDragonFragment setActivityType(
        @NonNull DragonActivityType activityType) {
      if (activityType == null) {
        throw new IllegalArgumentException("Argument \"activityType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("activityType", activityType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("activityType")) {
        DragonActivityType activityType = (DragonActivityType) arguments.get("activityType");
        // The branch depends on the declared DragonActivityType class. A Java enum is always
        // Serializable, so if this type is an enum and not Parcelable it takes the putSerializable
        // branch below.
        if (Parcelable.class.isAssignableFrom(DragonActivityType.class) || activityType == null) {
          __result.putParcelable("activityType", Parcelable.class.cast(activityType));
        } else if (Serializable.class.isAssignableFrom(DragonActivityType.class)) {
          __result.putSerializable("activityType", Serializable.class.cast(activityType));
        } else {
          throw new UnsupportedOperationException(DragonActivityType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.innerDragonFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DragonActivityType getActivityType() {
      // Never null in practice, since both the constructor and setActivityType throw on null.
      return (DragonActivityType) arguments.get("activityType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DashboardFragmentDirections.InnerDragonFragment that = (DashboardFragmentDirections.InnerDragonFragment) object;
      if (arguments.containsKey("activityType") != that.arguments.containsKey("activityType")) {
        return false;
      }
      if (getActivityType() != null ? !getActivityType().equals(that.getActivityType()) : that.getActivityType() != null) {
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
      // Uses DragonActivityType.hashCode. For an enum that is the identity hash, which can vary
      // between process runs, so this hash should not be persisted.
      result = 31 * result + (getActivityType() != null ? getActivityType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "InnerDragonFragment(actionId=" + getActionId() + "){"
          + "activityType=" + getActivityType()
          + "}";
    }
  }

  /**
   * Direction to R.id.action_to_nrtFlutterFragment. Its single optional string argument is stored
   * under the key _stub, while the Java accessors are named setStub and getStub.
   */
  public static class ActionToNrtFlutterFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToNrtFlutterFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.ActionToNrtFlutterFragment setStub(@NonNull String Stub) {
      if (Stub == null) {
        throw new IllegalArgumentException("Argument \"_stub\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("_stub", Stub);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A value set through setStub is passed through; otherwise the Bundle gets an empty string
      // as the default, so the key is present in every Bundle this class builds.
      if (arguments.containsKey("_stub")) {
        String Stub = (String) arguments.get("_stub");
        __result.putString("_stub", Stub);
      } else {
        __result.putString("_stub", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_nrtFlutterFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStub() {
      // Reads the map, not the Bundle, so it reflects only a value given to setStub; the
      // empty-string default exists only in getArguments output.
      return (String) arguments.get("_stub");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DashboardFragmentDirections.ActionToNrtFlutterFragment that = (DashboardFragmentDirections.ActionToNrtFlutterFragment) object;
      // An instance that never called setStub differs from one that set the same text the default
      // would supply, because presence is compared before value.
      if (arguments.containsKey("_stub") != that.arguments.containsKey("_stub")) {
        return false;
      }
      if (getStub() != null ? !getStub().equals(that.getStub()) : that.getStub() != null) {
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
      result = 31 * result + (getStub() != null ? getStub().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToNrtFlutterFragment(actionId=" + getActionId() + "){"
          + "Stub=" + getStub()
          + "}";
    }
  }

  /**
   * Direction to R.id.feedbackFragment with two optional arguments: a boolean defaulting to false
   * and a string defaulting to an empty string.
   */
  public static class FeedbackFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private FeedbackFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.FeedbackFragment setIsNegative(boolean isNegative) {
      // The boolean is autoboxed into the map; after this call the key counts as present even when
      // the value equals the default.
      this.arguments.put("isNegative", isNegative);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.FeedbackFragment setSubject(@NonNull String subject) {
      // The subject is optional, but once given it must not be null; this check throws instead of
      // storing null.
      if (subject == null) {
        throw new IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subject", subject);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isNegative")) {
        boolean isNegative = (boolean) arguments.get("isNegative");
        __result.putBoolean("isNegative", isNegative);
      } else {
        __result.putBoolean("isNegative", false);
      }
      // When no subject was set, the Bundle receives an empty string, so the receiver always finds
      // a non-null string under this key.
      if (arguments.containsKey("subject")) {
        String subject = (String) arguments.get("subject");
        __result.putString("subject", subject);
      } else {
        __result.putString("subject", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.feedbackFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsNegative() {
      return arguments.containsKey("isNegative") && (boolean) arguments.get("isNegative");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSubject() {
      // Reads the map, so before setSubject is called this reflects no stored value, while
      // getArguments would still supply the empty-string default.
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
      // Presence counts. A fresh instance and one with setIsNegative(false) produce identical
      // Bundles and identical hashes, yet equals returns false because only one of them holds the
      // key.
      DashboardFragmentDirections.FeedbackFragment that = (DashboardFragmentDirections.FeedbackFragment) object;
      if (arguments.containsKey("isNegative") != that.arguments.containsKey("isNegative")) {
        return false;
      }
      if (getIsNegative() != that.getIsNegative()) {
        return false;
      }
      if (arguments.containsKey("subject") != that.arguments.containsKey("subject")) {
        return false;
      }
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
      // The boolean adds 1 or 0, so an unset flag and an explicit false contribute the same,
      // consistent with getIsNegative returning false in both cases.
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

  /**
   * Direction to R.id.clinicChatFragment with two required arguments, a room object and a title,
   * both stored by the constructor.
   */
  public static class ClinicChatFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ClinicChatFragment(@NonNull ClinicRoom clinicRoom, @NonNull String title) {
      if (clinicRoom == null) {
        throw new IllegalArgumentException("Argument \"clinicRoom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clinicRoom", clinicRoom);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.ClinicChatFragment setClinicRoom(
        @NonNull ClinicRoom clinicRoom) {
      if (clinicRoom == null) {
        throw new IllegalArgumentException("Argument \"clinicRoom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clinicRoom", clinicRoom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.ClinicChatFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("clinicRoom")) {
        ClinicRoom clinicRoom = (ClinicRoom) arguments.get("clinicRoom");
        // The storage branch is chosen from the declared ClinicRoom class. A non-null room of a
        // class that is neither Parcelable nor Serializable causes UnsupportedOperationException
        // here at Bundle-building time, not at construction.
        if (Parcelable.class.isAssignableFrom(ClinicRoom.class) || clinicRoom == null) {
          __result.putParcelable("clinicRoom", Parcelable.class.cast(clinicRoom));
        } else if (Serializable.class.isAssignableFrom(ClinicRoom.class)) {
          __result.putSerializable("clinicRoom", Serializable.class.cast(clinicRoom));
        } else {
          throw new UnsupportedOperationException(ClinicRoom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.clinicChatFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ClinicRoom getClinicRoom() {
      // Returns the stored reference; the constructor and setClinicRoom both block null, so the
      // @NonNull contract holds.
      return (ClinicRoom) arguments.get("clinicRoom");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DashboardFragmentDirections.ClinicChatFragment that = (DashboardFragmentDirections.ClinicChatFragment) object;
      if (arguments.containsKey("clinicRoom") != that.arguments.containsKey("clinicRoom")) {
        return false;
      }
      if (getClinicRoom() != null ? !getClinicRoom().equals(that.getClinicRoom()) : that.getClinicRoom() != null) {
        return false;
      }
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
      result = 31 * result + (getClinicRoom() != null ? getClinicRoom().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ClinicChatFragment(actionId=" + getActionId() + "){"
          + "clinicRoom=" + getClinicRoom()
          + ", title=" + getTitle()
          + "}";
    }
  }

  /**
   * Direction to R.id.brandedSignUpFragment with a single required boolean, stored by the
   * constructor.
   */
  public static class BrandedSignUpFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private BrandedSignUpFragment(boolean isFromCampaign) {
      // A primitive cannot be null, so no check is needed; the boxed value is stored directly.
      this.arguments.put("isFromCampaign", isFromCampaign);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.BrandedSignUpFragment setIsFromCampaign(boolean isFromCampaign) {
      this.arguments.put("isFromCampaign", isFromCampaign);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // No default branch is needed because the key is always present once the constructor has
      // run.
      if (arguments.containsKey("isFromCampaign")) {
        boolean isFromCampaign = (boolean) arguments.get("isFromCampaign");
        __result.putBoolean("isFromCampaign", isFromCampaign);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.brandedSignUpFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromCampaign() {
      // Direct unboxing without a containsKey guard, which works only because the constructor
      // always stores the key.
      return (boolean) arguments.get("isFromCampaign");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DashboardFragmentDirections.BrandedSignUpFragment that = (DashboardFragmentDirections.BrandedSignUpFragment) object;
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
      // With isFromCampaign true the result is 31*(31*1+1)+actionId, that is 992 plus the action
      // id; with false it is 961 plus the action id.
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
   * Direction to R.id.htmlViewerFragment with a single required title, checked for null in both
   * the constructor and setTitle.
   */
  public static class HtmlViewerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private HtmlViewerFragment(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.HtmlViewerFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.htmlViewerFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DashboardFragmentDirections.HtmlViewerFragment that = (DashboardFragmentDirections.HtmlViewerFragment) object;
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
      // A two-term hash of title and action id, using the same multiply-by-31 scheme as the other
      // direction classes.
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
   * Direction to R.id.splashFragment with ten optional arguments: seven booleans defaulting to
   * false and three nullable objects defaulting to null. Setters can be chained in any order,
   * since each only writes its own map key.
   */
  public static class SplashFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private SplashFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.SplashFragment setOpenDiary(boolean openDiary) {
      this.arguments.put("openDiary", openDiary);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.SplashFragment setOpenJitaiEma(boolean openJitaiEma) {
      this.arguments.put("openJitaiEma", openJitaiEma);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.SplashFragment setOpenSupport(boolean openSupport) {
      this.arguments.put("openSupport", openSupport);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.SplashFragment setMission(
        @Nullable TotalMissionEntity mission) {
      // Null is accepted and recorded as a present key. The same holds for setBadge and
      // setCreateSurvey.
      this.arguments.put("mission", mission);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.SplashFragment setBadge(@Nullable BadgeEntity badge) {
      this.arguments.put("badge", badge);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.SplashFragment setOpenCraving(boolean openCraving) {
      this.arguments.put("openCraving", openCraving);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.SplashFragment setOpenSurvey(boolean openSurvey) {
      this.arguments.put("openSurvey", openSurvey);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.SplashFragment setCreateSurvey(
        @Nullable SurveyBundle createSurvey) {
      this.arguments.put("createSurvey", createSurvey);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.SplashFragment setOpenCoach(boolean openCoach) {
      this.arguments.put("openCoach", openCoach);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.SplashFragment setOpenClinic(boolean openClinic) {
      this.arguments.put("openClinic", openClinic);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Every one of the ten keys is written whether or not it was set, so the receiving screen
      // can read each flag and object without checking presence; unset entries hold false or null.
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
      // An unset mission falls to the else branch and is written as a null Serializable; an
      // explicit null goes through the Parcelable branch. Either way the Bundle holds the key with
      // a null value.
      if (arguments.containsKey("mission")) {
        TotalMissionEntity mission = (TotalMissionEntity) arguments.get("mission");
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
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
        // The same class-based choice as for mission and badge, applied to SurveyBundle; a class
        // that is neither Parcelable nor Serializable makes the whole getArguments call throw,
        // even if every other argument is fine.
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
      return R.id.splashFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenDiary() {
      // Each boolean getter here first checks containsKey, so an unset flag reads as false and
      // unboxing a missing value cannot throw.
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
      // Returns null both when no mission was set and when null was set explicitly; the getter
      // cannot tell the two apart, but equals can.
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
     * Walks all ten arguments in declaration order, comparing presence and then value for each,
     * and finally the action id. Any explicitly set default makes two otherwise identical
     * instances unequal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DashboardFragmentDirections.SplashFragment that = (DashboardFragmentDirections.SplashFragment) object;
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
      // Eleven terms are folded together, the ten arguments plus the action id. With nothing set,
      // every argument term is 0 and the hash reduces to 31 to the eleventh power, wrapped to int,
      // plus the action id.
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
      // The object fields print through their own toString, or as null when unset, so this string
      // can be long when a mission or survey is attached.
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
   * Direction to R.id.dashboardTipsFragment with two required strings, an id and a display name,
   * both stored by the constructor.
   */
  public static class DashboardTipsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private DashboardTipsFragment(@NonNull String categoryId, @NonNull String categoryName) {
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryId", categoryId);
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryName", categoryName);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.DashboardTipsFragment setCategoryId(
        @NonNull String categoryId) {
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.DashboardTipsFragment setCategoryName(
        @NonNull String categoryName) {
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryName", categoryName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both containsKey checks are always true here because the constructor stores both keys and
      // no method removes them.
      if (arguments.containsKey("categoryId")) {
        String categoryId = (String) arguments.get("categoryId");
        __result.putString("categoryId", categoryId);
      }
      if (arguments.containsKey("categoryName")) {
        String categoryName = (String) arguments.get("categoryName");
        __result.putString("categoryName", categoryName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.dashboardTipsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCategoryId() {
      return (String) arguments.get("categoryId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCategoryName() {
      return (String) arguments.get("categoryName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DashboardFragmentDirections.DashboardTipsFragment that = (DashboardFragmentDirections.DashboardTipsFragment) object;
      if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
        return false;
      }
      // Compares the category id before the name, and returns false at the first mismatch.
      if (getCategoryId() != null ? !getCategoryId().equals(that.getCategoryId()) : that.getCategoryId() != null) {
        return false;
      }
      if (arguments.containsKey("categoryName") != that.arguments.containsKey("categoryName")) {
        return false;
      }
      if (getCategoryName() != null ? !getCategoryName().equals(that.getCategoryName()) : that.getCategoryName() != null) {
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
      result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
      result = 31 * result + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "DashboardTipsFragment(actionId=" + getActionId() + "){"
          + "categoryId=" + getCategoryId()
          + ", categoryName=" + getCategoryName()
          + "}";
    }
  }

  /**
   * Direction to R.id.editDiaryFragment with an optional nullable diary object and an optional
   * shortcut flag that defaults to false.
   */
  public static class EditDiaryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private EditDiaryFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.EditDiaryFragment setDiary(@Nullable DiaryEntity diary) {
      // Null is stored as a present key, which equals later treats as different from a diary that
      // was never set.
      this.arguments.put("diary", diary);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DashboardFragmentDirections.EditDiaryFragment setIsFromShortcut(boolean isFromShortcut) {
      this.arguments.put("isFromShortcut", isFromShortcut);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Follows the same path as the craving argument of EditCravingFragment: a stored null goes
      // through putParcelable, an unset key through putSerializable(null), and both leave a null
      // entry under diary.
      if (arguments.containsKey("diary")) {
        DiaryEntity diary = (DiaryEntity) arguments.get("diary");
        if (Parcelable.class.isAssignableFrom(DiaryEntity.class) || diary == null) {
          __result.putParcelable("diary", Parcelable.class.cast(diary));
        } else if (Serializable.class.isAssignableFrom(DiaryEntity.class)) {
          __result.putSerializable("diary", Serializable.class.cast(diary));
        } else {
          throw new UnsupportedOperationException(DiaryEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("diary", null);
      }
      if (arguments.containsKey("isFromShortcut")) {
        boolean isFromShortcut = (boolean) arguments.get("isFromShortcut");
        __result.putBoolean("isFromShortcut", isFromShortcut);
      } else {
        // An unset flag is written as false, so the Bundle always carries both keys.
        __result.putBoolean("isFromShortcut", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.editDiaryFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public DiaryEntity getDiary() {
      return (DiaryEntity) arguments.get("diary");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromShortcut() {
      // Guards against unboxing a missing value, returning false when setIsFromShortcut was never
      // called.
      return arguments.containsKey("isFromShortcut") && (boolean) arguments.get("isFromShortcut");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DashboardFragmentDirections.EditDiaryFragment that = (DashboardFragmentDirections.EditDiaryFragment) object;
      // An instance with setDiary(null) and a fresh instance both report null from getDiary, yet
      // they are unequal because only one holds the diary key.
      if (arguments.containsKey("diary") != that.arguments.containsKey("diary")) {
        return false;
      }
      if (getDiary() != null ? !getDiary().equals(that.getDiary()) : that.getDiary() != null) {
        return false;
      }
      if (arguments.containsKey("isFromShortcut") != that.arguments.containsKey("isFromShortcut")) {
        return false;
      }
      if (getIsFromShortcut() != that.getIsFromShortcut()) {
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
      // A null diary contributes 0, the same as an unset one, which keeps hashCode consistent with
      // equals even though equals separates those two cases.
      result = 31 * result + (getDiary() != null ? getDiary().hashCode() : 0);
      result = 31 * result + (getIsFromShortcut() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "EditDiaryFragment(actionId=" + getActionId() + "){"
          + "diary=" + getDiary()
          + ", isFromShortcut=" + getIsFromShortcut()
          + "}";
    }
  }
}
