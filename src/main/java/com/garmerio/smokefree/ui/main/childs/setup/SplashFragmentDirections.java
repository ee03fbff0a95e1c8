/*
 * Builds the navigation requests that can be issued from the splash screen. Each request pairs an
 * action or destination id with a Bundle of arguments, and the Navigation library reads both
 * through the NavDirections interface. Screens that take no arguments get an
 * ActionOnlyNavDirections, several global routes are delegated to MainDirections, and the rest use
 * the nested classes here. Each nested class keeps its arguments in a private HashMap. Its
 * constructor stores the required values, and chainable setters add or overwrite the optional
 * ones. getArguments copies the map into a fresh Bundle, filling defaults for optional keys that
 * were never set, and equals, hashCode and toString compare and print the same values.
 */
package com.garmerio.smokefree.ui.main.childs.setup;

import android.os.Bundle;
import android.os.Parcelable;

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
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity;
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity;
import com.garmerio.smokefree.missions.model.TotalMissionEntity;

import java.io.Serializable;
import java.util.HashMap;

import com.garmerio.smokefree.MainDirections;

public class SplashFragmentDirections {
  /**
   * Private, so the class is never instantiated and acts only as a holder for the static factories
   * and nested direction types.
   */
  private SplashFragmentDirections() {
  }

  @androidx.annotation.NonNull
  public static OnboardingCampaignFragment onboardingCampaignFragment(boolean shouldSkip) {
    // Passes 0 as the constructor's int, which is discarded; shouldSkip is the only value that
    // reaches the argument map.
    return new OnboardingCampaignFragment(shouldSkip, 0);
  }

  @androidx.annotation.NonNull
  public static MissionDetailFragment missionDetailFragment(
      @androidx.annotation.NonNull TotalMissionEntity mission, @androidx.annotation.NonNull String title) {
    // mission and title are checked in the private constructor this delegates to, so a null for
    // either throws IllegalArgumentException here, at build time rather than at navigation time.
    return new MissionDetailFragment(mission, title, 0);
  }

  @androidx.annotation.NonNull
  public static NavDirections onBoardingFeaturesFragment() {
    // ActionOnlyNavDirections carries just the id and an empty argument Bundle, so the target
    // screen receives nothing from this factory.
    return new ActionOnlyNavDirections(R.id.onBoardingFeaturesFragment);
  }

  @androidx.annotation.NonNull
  public static NavDirections forceUpdateFragment() {
    return new ActionOnlyNavDirections(R.id.forceUpdateFragment);
  }

  @androidx.annotation.NonNull
  public static NavDirections settingsFragmentGlobal() {
    // Returned exactly as MainDirections builds it; this class adds no arguments to it.
    return MainDirections.settingsFragmentGlobal();
  }

  @androidx.annotation.NonNull
  public static QuitCoachFragment quitCoachFragment() {
    return new QuitCoachFragment(0);
  }

  @androidx.annotation.NonNull
  public static NavDirections setup() {
    return new ActionOnlyNavDirections(R.id.setup);
  }

  @androidx.annotation.NonNull
  public static NavDirections authorizationFragment() {
    return new ActionOnlyNavDirections(R.id.authorizationFragment);
  }

  @androidx.annotation.NonNull
  public static NavDirections missionsGlobal() {
    // Delegates like settingsFragmentGlobal, so the id and arguments come entirely from
    // MainDirections and any change made there applies here too.
    return MainDirections.missionsGlobal();
  }

  @androidx.annotation.NonNull
  public static NavDirections diGATrialCodeEntryFragment() {
    // Unlike the other argument-free factories, this passes
    // R.id.action_splashFragment_to_digaTrialCodeEntryFragment rather than a destination-named id.
    // ActionOnlyNavDirections accepts either kind of id, and the navigation graph decides what it
    // resolves to.
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_digaTrialCodeEntryFragment);
  }

  @androidx.annotation.NonNull
  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }

  @androidx.annotation.NonNull
  public static OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean shouldSkip) {
    // Builds MainDirections' own nested type directly instead of the local
    // OnboardingCampaignFragment, so shouldSkip is stored and bundled by that class, and the two
    // are never equal to each other.
    return new OnboardingCampaignFragmentGlobal(shouldSkip);
  }

  @androidx.annotation.NonNull
  public static EditCravingFragment editCravingFragment() {
    // Starts with neither craving nor isFromShortcut stored; chain setCraving or setIsFromShortcut
    // on the result to supply them before navigating.
    return new EditCravingFragment(0);
  }

  @androidx.annotation.NonNull
  public static NavDirections newLockScreenFragment() {
    return new ActionOnlyNavDirections(R.id.newLockScreenFragment);
  }

  @androidx.annotation.NonNull
  public static NavDirections aboutYouSmokingFragment() {
    return new ActionOnlyNavDirections(R.id.aboutYouSmokingFragment);
  }

  @androidx.annotation.NonNull
  public static NavDirections onboardingInviteFragment() {
    return new ActionOnlyNavDirections(R.id.onboardingInviteFragment);
  }

  @androidx.annotation.NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  @androidx.annotation.NonNull
  public static DiaryEntrySplashFragment diaryEntrySplashFragment() {
    // Starts empty, like editCravingFragment. getArguments still writes a null diary and
    // isFromShortcut false unless the setters are chained first.
    return new DiaryEntrySplashFragment(0);
  }

  @androidx.annotation.NonNull
  public static BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean fromOnboarding) {
    // brandedSignUpFragmentGlobal and actionGlobalBrandedSignUpFragment both take fromOnboarding
    // but build different MainDirections types; the id each carries is decided in MainDirections.
    return new BrandedSignUpFragmentGlobal(fromOnboarding);
  }

  @androidx.annotation.NonNull
  public static NavDirections brandedSignUpExplainerFragment() {
    return new ActionOnlyNavDirections(R.id.brandedSignUpExplainerFragment);
  }

  @androidx.annotation.NonNull
  public static EmergencySupport emergencySupport() {
    // Constructed without arguments; any defaults it writes are defined by
    // MainDirections.EmergencySupport, not here.
    return new EmergencySupport();
  }

  @androidx.annotation.NonNull
  public static ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean fromOnboarding) {
    return new ActionGlobalBrandedSignUpFragment(fromOnboarding);
  }

  @androidx.annotation.NonNull
  public static NavDirections lockScreenFragment() {
    // Targets R.id.lockScreenFragment, an id distinct from the one newLockScreenFragment uses, so
    // the two factories lead to different entries in the graph.
    return new ActionOnlyNavDirections(R.id.lockScreenFragment);
  }

  @androidx.annotation.NonNull
  public static ShareBadgeFragment shareBadgeFragment(
      @androidx.annotation.NonNull BadgeEntity badge) {
    // The badge is null-checked in the private constructor, so passing null throws
    // IllegalArgumentException from this call.
    return new ShareBadgeFragment(badge, 0);
  }

  @androidx.annotation.NonNull
  public static IapsFragmentGlobal iapsFragmentGlobal(@androidx.annotation.NonNull String origin) {
    // origin is handed straight to IapsFragmentGlobal; this method adds no null check of its own.
    return new IapsFragmentGlobal(origin);
  }

  @androidx.annotation.NonNull
  public static NavDirections consentFragment() {
    return new ActionOnlyNavDirections(R.id.consentFragment);
  }

  @androidx.annotation.NonNull
  public static SurveyFragment surveyFragment(@androidx.annotation.NonNull String surveyTitle,
      int smokedSinceTwoWeeks, boolean hideActionBar) {
    // Inserts 0 as the ignored third constructor argument, between smokedSinceTwoWeeks and
    // hideActionBar. isUnskippable is not a parameter here and stays unset, which reads as false.
    return new SurveyFragment(surveyTitle, smokedSinceTwoWeeks, 0, hideActionBar);
  }

  @androidx.annotation.NonNull
  public static FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new FlutterDiaryEntryGlobal();
  }

  @androidx.annotation.NonNull
  public static FeedbackFragment feedbackFragment() {
    // Neither isNegative nor subject is stored; getArguments writes their defaults unless
    // setIsNegative or setSubject is chained on the result.
    return new FeedbackFragment(0);
  }

  @androidx.annotation.NonNull
  public static DashboardFragment dashboardFragment() {
    // Stores nothing. getArguments still writes all three keys with their defaults: -1, false and
    // false.
    return new DashboardFragment(0);
  }

  @androidx.annotation.NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  @androidx.annotation.NonNull
  public static NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new NrtFlutterFragmentGlobal();
  }

  @androidx.annotation.NonNull
  public static NavDirections onboardingBadgeFragment() {
    return new ActionOnlyNavDirections(R.id.onboardingBadgeFragment);
  }

  @androidx.annotation.NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  /**
   * Direction to R.id.onboardingCampaignFragment with one required boolean. Because the
   * constructor always stores shouldSkip, the containsKey test in getArguments always passes and
   * getShouldSkip always finds a value to unbox.
   */
  public static class OnboardingCampaignFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. Its keys match the Bundle keys getArguments
     * writes, and equals checks whether a key is present as well as its value.
     */
    private final HashMap arguments = new HashMap();

    // The int parameter is ignored.
    public OnboardingCampaignFragment(boolean shouldSkip, int unused) {
      this(shouldSkip);
    }

    private OnboardingCampaignFragment(boolean shouldSkip) {
      this.arguments.put("shouldSkip", shouldSkip);
    }

    @androidx.annotation.NonNull
    public OnboardingCampaignFragment setShouldSkip(boolean shouldSkip) {
      // Overwrites the value stored by the constructor and returns this, so calls can be chained
      // before the object is passed on.
      this.arguments.put("shouldSkip", shouldSkip);
      return this;
    }

    @androidx.annotation.NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes a receiver makes to it do not reach this
      // object's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("shouldSkip")) {
        boolean shouldSkip = (boolean) arguments.get("shouldSkip");
        __result.putBoolean("shouldSkip", shouldSkip);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.onboardingCampaignFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldSkip() {
      // No default branch: the unboxing relies on the constructor having stored the key.
      return (boolean) arguments.get("shouldSkip");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Compares exact classes rather than using instanceof, so only another
      // OnboardingCampaignFragment can be equal; MainDirections.OnboardingCampaignFragmentGlobal
      // with the same flag never is.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OnboardingCampaignFragment that = (OnboardingCampaignFragment) object;
      // Key presence is compared before the value, so equality follows which arguments were stored
      // and not only what getArguments would produce.
      if (this.arguments.containsKey("shouldSkip") != that.arguments.containsKey("shouldSkip")) {
        return false;
      }
      if (getShouldSkip() != that.getShouldSkip()) {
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
      // Folds each value into a running total with multiplier 31. With shouldSkip true: 31*1 + 1 =
      // 32, then 32*31 + actionId = 992 + actionId. With false: 31, then 961 + actionId. Key
      // presence is not hashed, which still agrees with equals because equal objects have equal
      // values.
      result = 31 * result + (getShouldSkip() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads through the getters, so the text shows the same values that equals compares.
      return "OnboardingCampaignFragment(actionId=" + getActionId() + "){"
          + "shouldSkip=" + getShouldSkip()
          + "}";
    }
  }

  /**
   * Direction to R.id.missionDetailFragment with two required, non-null arguments. The constructor
   * and both setters reject null with IllegalArgumentException, so a built instance always holds a
   * non-null mission and title.
   */
  public static class MissionDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    // The int parameter is ignored.
    public MissionDetailFragment(TotalMissionEntity mission, String title, int unused) {
      this(mission, title);
    }

    private MissionDetailFragment(@androidx.annotation.NonNull TotalMissionEntity mission,
        @androidx.annotation.NonNull String title) {
      // mission is checked and stored before title is checked. A null title still throws out of
      // the constructor, so no half-filled instance is returned.
      if (mission == null) {
        throw new IllegalArgumentException("Argument \"mission\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mission", mission);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @androidx.annotation.NonNull
    public MissionDetailFragment setMission(@androidx.annotation.NonNull TotalMissionEntity mission) {
      if (mission == null) {
        throw new IllegalArgumentException("Argument \"mission\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mission", mission);
      return this;
    }

    @androidx.annotation.NonNull
    public MissionDetailFragment setTitle(@androidx.annotation.NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @androidx.annotation.NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mission")) {
        TotalMissionEntity mission = (TotalMissionEntity) arguments.get("mission");
        // The branch is chosen from the declared class TotalMissionEntity, not the runtime object.
        // If that class implements Parcelable, the value goes in through putParcelable; otherwise,
        // if it is Serializable, through putSerializable; otherwise UnsupportedOperationException
        // is thrown. A null value would take the first branch, and Parcelable.class.cast(null)
        // returns null.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        // Written as stored; the non-null checks upstream mean this path never writes a null
        // title.
        __result.putString("title", title);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.missionDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    public TotalMissionEntity getMission() {
      // No default: relies on the constructor having stored a mission.
      return (TotalMissionEntity) arguments.get("mission");
    }

    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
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
      MissionDetailFragment that = (MissionDetailFragment) object;
      if (this.arguments.containsKey("mission") != that.arguments.containsKey("mission")) {
        return false;
      }
      // Compares missions with TotalMissionEntity.equals, so directions built from distinct but
      // equal mission objects are equal. The null arm matters only if the map held a null.
      if (getMission() != null ? !getMission().equals(that.getMission()) : that.getMission() != null) {
        return false;
      }
      if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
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
      // With both values present the result is ((31 + h(mission)) * 31 + h(title)) * 31 +
      // actionId, where h is hashCode. A null field would contribute 0, and int arithmetic wraps
      // on overflow.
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
   * Direction to R.id.quitCoachFragment with one optional argument. The map stays empty until
   * setIsFromReminder is called; getArguments and the getter then give the default of false.
   */
  public static class QuitCoachFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    // The int parameter is ignored.
    public QuitCoachFragment(int unused) {
      this();
    }

    private QuitCoachFragment() {
    }

    @androidx.annotation.NonNull
    public QuitCoachFragment setIsFromReminder(boolean isFromReminder) {
      // Storing the key changes equality even when the value is false; see equals below.
      this.arguments.put("isFromReminder", isFromReminder);
      return this;
    }

    @androidx.annotation.NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isFromReminder")) {
        boolean isFromReminder = (boolean) arguments.get("isFromReminder");
        __result.putBoolean("isFromReminder", isFromReminder);
      } else {
        __result.putBoolean("isFromReminder", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.quitCoachFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromReminder() {
      // Reads false until setIsFromReminder has been called, the default getArguments writes.
      // equals, hashCode and toString read through this getter.
      return arguments.containsKey("isFromReminder") && (boolean) arguments.get("isFromReminder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      QuitCoachFragment that = (QuitCoachFragment) object;
      // Because presence is compared first, new QuitCoachFragment(0) and the same object after
      // setIsFromReminder(false) are not equal, although both produce the same Bundle and the same
      // hashCode.
      if (this.arguments.containsKey("isFromReminder") != that.arguments.containsKey("isFromReminder")) {
        return false;
      }
      if (getIsFromReminder() != that.getIsFromReminder()) {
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
      // With the default false: 31*1 + 0 = 31, then 31*31 + actionId = 961 + actionId.
      result = 31 * result + (getIsFromReminder() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "QuitCoachFragment(actionId=" + getActionId() + "){"
          + "isFromReminder=" + getIsFromReminder()
          + "}";
    }
  }

  /**
   * Direction to R.id.dashboardFragment whose three arguments are all optional. Nothing is stored
   * at construction. Each setter adds its own key, and getArguments fills in every missing key, so
   * the receiver always gets all three.
   */
  public static class DashboardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    // The int parameter is ignored.
    public DashboardFragment(int unused) {
      this();
    }

    private DashboardFragment() {
    }

    @androidx.annotation.NonNull
    public DashboardFragment setNavigateAfterCheckTo(int navigateAfterCheckTo) {
      // Any int is accepted, including -1, the default. Setting -1 explicitly still marks the key
      // as present for equals.
      this.arguments.put("navigateAfterCheckTo", navigateAfterCheckTo);
      return this;
    }

    @androidx.annotation.NonNull
    public DashboardFragment setShouldNavigateToClinics(boolean shouldNavigateToClinics) {
      this.arguments.put("shouldNavigateToClinics", shouldNavigateToClinics);
      return this;
    }

    @androidx.annotation.NonNull
    public DashboardFragment setShouldOpenStressLevels(boolean shouldOpenStressLevels) {
      this.arguments.put("shouldOpenStressLevels", shouldOpenStressLevels);
      return this;
    }

    @androidx.annotation.NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The three keys are handled independently, so setting one flag leaves the other two at
      // their defaults in the Bundle.
      if (arguments.containsKey("navigateAfterCheckTo")) {
        int navigateAfterCheckTo = (int) arguments.get("navigateAfterCheckTo");
        __result.putInt("navigateAfterCheckTo", navigateAfterCheckTo);
      } else {
        __result.putInt("navigateAfterCheckTo", -1);
      }
      if (arguments.containsKey("shouldNavigateToClinics")) {
        boolean shouldNavigateToClinics = (boolean) arguments.get("shouldNavigateToClinics");
        __result.putBoolean("shouldNavigateToClinics", shouldNavigateToClinics);
      } else {
        __result.putBoolean("shouldNavigateToClinics", false);
      }
      if (arguments.containsKey("shouldOpenStressLevels")) {
        boolean shouldOpenStressLevels = (boolean) arguments.get("shouldOpenStressLevels");
        __result.putBoolean("shouldOpenStressLevels", shouldOpenStressLevels);
      } else {
        __result.putBoolean("shouldOpenStressLevels", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.dashboardFragment;
    }

    @SuppressWarnings("unchecked")
    public int getNavigateAfterCheckTo() {
      // As with the other optional getters, a value whose setter never ran reads as the default
      // getArguments writes (-1 here, false for the flags). equals, hashCode and toString read all
      // three.
      return arguments.containsKey("navigateAfterCheckTo") ? (int) arguments.get("navigateAfterCheckTo") : -1;
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldNavigateToClinics() {
      return arguments.containsKey("shouldNavigateToClinics") && (boolean) arguments.get("shouldNavigateToClinics");
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldOpenStressLevels() {
      return arguments.containsKey("shouldOpenStressLevels") && (boolean) arguments.get("shouldOpenStressLevels");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DashboardFragment that = (DashboardFragment) object;
      // Each argument is checked for presence and then value, in the order of the setters above;
      // the first difference in either returns false.
      if (this.arguments.containsKey("navigateAfterCheckTo") != that.arguments.containsKey("navigateAfterCheckTo")) {
        return false;
      }
      if (getNavigateAfterCheckTo() != that.getNavigateAfterCheckTo()) {
        return false;
      }
      if (this.arguments.containsKey("shouldNavigateToClinics") != that.arguments.containsKey("shouldNavigateToClinics")) {
        return false;
      }
      if (getShouldNavigateToClinics() != that.getShouldNavigateToClinics()) {
        return false;
      }
      if (this.arguments.containsKey("shouldOpenStressLevels") != that.arguments.containsKey("shouldOpenStressLevels")) {
        return false;
      }
      if (getShouldOpenStressLevels() != that.getShouldOpenStressLevels()) {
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
      // With nothing set: 31*1 + (-1) = 30, then 30*31 + 0 = 930, then 930*31 + 0 = 28830, then
      // 28830*31 + actionId = 893730 + actionId. int arithmetic wraps silently if the sum
      // overflows.
      result = 31 * result + getNavigateAfterCheckTo();
      result = 31 * result + (getShouldNavigateToClinics() ? 1 : 0);
      result = 31 * result + (getShouldOpenStressLevels() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "DashboardFragment(actionId=" + getActionId() + "){"
          + "navigateAfterCheckTo=" + getNavigateAfterCheckTo()
          + ", shouldNavigateToClinics=" + getShouldNavigateToClinics()
          + ", shouldOpenStressLevels=" + getShouldOpenStressLevels()
          + "}";
    }
  }

  /**
   * Direction to R.id.shareBadgeFragment with one required BadgeEntity, null-checked in both the
   * constructor and setBadge, so the map always holds a non-null badge.
   */
  public static class ShareBadgeFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    // The int parameter is ignored.
    public ShareBadgeFragment(BadgeEntity badge, int unused) {
      this(badge);
    }

    private ShareBadgeFragment(@androidx.annotation.NonNull BadgeEntity badge) {
      if (badge == null) {
        throw new IllegalArgumentException("Argument \"badge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("badge", badge);
    }

    @androidx.annotation.NonNull
    public ShareBadgeFragment setBadge(@androidx.annotation.NonNull BadgeEntity badge) {
      if (badge == null) {
        throw new IllegalArgumentException("Argument \"badge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("badge", badge);
      return this;
    }

    @androidx.annotation.NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("badge")) {
        BadgeEntity badge = (BadgeEntity) arguments.get("badge");
        // Same type-based choice as for the mission in MissionDetailFragment. The test looks only
        // at the BadgeEntity class, so the branch never depends on which subclass the stored badge
        // is.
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
    @androidx.annotation.NonNull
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
      ShareBadgeFragment that = (ShareBadgeFragment) object;
      if (this.arguments.containsKey("badge") != that.arguments.containsKey("badge")) {
        return false;
      }
      // Badges are compared with BadgeEntity.equals, so a different but equal badge object still
      // gives an equal direction.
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
      // With a badge present: (31 + h(badge)) * 31 + actionId, where h is the badge's hashCode.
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
   * Direction to R.id.diaryEntrySplashFragment with two optional arguments. diary may be null, and
   * isFromShortcut defaults to false.
   */
  public static class DiaryEntrySplashFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    // The int parameter is ignored.
    public DiaryEntrySplashFragment(int unused) {
      this();
    }

    private DiaryEntrySplashFragment() {
    }

    @androidx.annotation.NonNull
    public DiaryEntrySplashFragment setDiary(@androidx.annotation.Nullable DiaryEntity diary) {
      // null is stored as a real entry. Afterwards containsKey is true even though getDiary
      // returns null, which matters to equals.
      this.arguments.put("diary", diary);
      return this;
    }

    @androidx.annotation.NonNull
    public DiaryEntrySplashFragment setIsFromShortcut(boolean isFromShortcut) {
      this.arguments.put("isFromShortcut", isFromShortcut);
      return this;
    }

    @androidx.annotation.NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("diary")) {
        DiaryEntity diary = (DiaryEntity) arguments.get("diary");
        // An explicitly null diary takes the first branch through the diary == null test and is
        // stored with putParcelable; the class tests decide the branch only for non-null values.
        if (Parcelable.class.isAssignableFrom(DiaryEntity.class) || diary == null) {
          __result.putParcelable("diary", Parcelable.class.cast(diary));
        } else if (Serializable.class.isAssignableFrom(DiaryEntity.class)) {
          __result.putSerializable("diary", Serializable.class.cast(diary));
        } else {
          throw new UnsupportedOperationException(DiaryEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // If setDiary was never called, the key is still written with a null value, so the Bundle
        // holds a "diary" entry in every case.
        __result.putSerializable("diary", null);
      }
      if (arguments.containsKey("isFromShortcut")) {
        boolean isFromShortcut = (boolean) arguments.get("isFromShortcut");
        __result.putBoolean("isFromShortcut", isFromShortcut);
      } else {
        __result.putBoolean("isFromShortcut", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.diaryEntrySplashFragment;
    }

    @SuppressWarnings("unchecked")
    @androidx.annotation.Nullable
    public DiaryEntity getDiary() {
      // HashMap.get returns null both for an absent key and for a stored null, so this getter
      // cannot tell the two apart; equals checks containsKey separately for that.
      return (DiaryEntity) arguments.get("diary");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromShortcut() {
      // Reads false until setIsFromShortcut has been called.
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
      DiaryEntrySplashFragment that = (DiaryEntrySplashFragment) object;
      // A direction after setDiary(null) is not equal to a fresh one, although getDiary returns
      // null for both and both hash the same.
      if (this.arguments.containsKey("diary") != that.arguments.containsKey("diary")) {
        return false;
      }
      if (getDiary() != null ? !getDiary().equals(that.getDiary()) : that.getDiary() != null) {
        return false;
      }
      if (this.arguments.containsKey("isFromShortcut") != that.arguments.containsKey("isFromShortcut")) {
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
      // With no diary and isFromShortcut false: 31*1 + 0 = 31, 31*31 + 0 = 961, then 961*31 +
      // actionId = 29791 + actionId.
      result = 31 * result + (getDiary() != null ? getDiary().hashCode() : 0);
      result = 31 * result + (getIsFromShortcut() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "DiaryEntrySplashFragment(actionId=" + getActionId() + "){"
          + "diary=" + getDiary()
          + ", isFromShortcut=" + getIsFromShortcut()
          + "}";
    }
  }


  /**
   * Same shape as DiaryEntrySplashFragment: a nullable CravingEntity under "craving" instead of
   * the diary, plus its own isFromShortcut flag defaulting to false.
   */
  public static class EditCravingFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    // The int parameter is ignored.
    public EditCravingFragment(int unused) {
      this();
    }

    private EditCravingFragment() {
    }

    @androidx.annotation.NonNull
    public EditCravingFragment setCraving(@androidx.annotation.Nullable CravingEntity craving) {
      // null is accepted and stored as a present key, unlike the non-null setters in this file.
      this.arguments.put("craving", craving);
      return this;
    }

    @androidx.annotation.NonNull
    public EditCravingFragment setIsFromShortcut(boolean isFromShortcut) {
      this.arguments.put("isFromShortcut", isFromShortcut);
      return this;
    }

    @androidx.annotation.NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("craving")) {
        CravingEntity craving = (CravingEntity) arguments.get("craving");
        // An explicit null craving goes to putParcelable through the null test. An unset one is
        // written by the else branch with putSerializable and null, so both paths leave a
        // "craving" key whose value is null.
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
        boolean isFromShortcut = (boolean) arguments.get("isFromShortcut");
        __result.putBoolean("isFromShortcut", isFromShortcut);
      } else {
        __result.putBoolean("isFromShortcut", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.editCravingFragment;
    }

    @SuppressWarnings("unchecked")
    @androidx.annotation.Nullable
    public CravingEntity getCraving() {
      // Returns null both when no craving was set and when null was set.
      return (CravingEntity) arguments.get("craving");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromShortcut() {
      // Reads false until setIsFromShortcut has been called.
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
      EditCravingFragment that = (EditCravingFragment) object;
      // As in DiaryEntrySplashFragment.equals, setCraving(null) makes the key present and so
      // breaks equality with a fresh instance.
      if (this.arguments.containsKey("craving") != that.arguments.containsKey("craving")) {
        return false;
      }
      if (getCraving() != null ? !getCraving().equals(that.getCraving()) : that.getCraving() != null) {
        return false;
      }
      if (this.arguments.containsKey("isFromShortcut") != that.arguments.containsKey("isFromShortcut")) {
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
      // Same fold as the diary case: with nothing set the result is 29791 + actionId.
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
   * Direction to R.id.surveyFragment with three required arguments set by the constructor, plus
   * one optional flag, isUnskippable, that only its setter adds.
   */
  public static class SurveyFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    // The third int parameter is ignored.
    public SurveyFragment(String surveyTitle, int smokedSinceTwoWeeks, int unused,
        boolean hideActionBar) {
      this(surveyTitle, smokedSinceTwoWeeks, hideActionBar);
    }

    private SurveyFragment(@androidx.annotation.NonNull String surveyTitle,
        int smokedSinceTwoWeeks, boolean hideActionBar) {
      // Only surveyTitle is checked; smokedSinceTwoWeeks and hideActionBar are primitives and
      // cannot be null.
      if (surveyTitle == null) {
        throw new IllegalArgumentException("Argument \"surveyTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("surveyTitle", surveyTitle);
      // Autoboxing stores an Integer and a Boolean. Because they are always stored here,
      // getSmokedSinceTwoWeeks and getHideActionBar can unbox them without a presence check.
      this.arguments.put("smokedSinceTwoWeeks", smokedSinceTwoWeeks);
      this.arguments.put("hideActionBar", hideActionBar);
    }

    @androidx.annotation.NonNull
    public SurveyFragment setSurveyTitle(@androidx.annotation.NonNull String surveyTitle) {
      if (surveyTitle == null) {
        throw new IllegalArgumentException("Argument \"surveyTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("surveyTitle", surveyTitle);
      return this;
    }

    @androidx.annotation.NonNull
    public SurveyFragment setSmokedSinceTwoWeeks(int smokedSinceTwoWeeks) {
      // Any int is accepted; the count is not range-checked.
      this.arguments.put("smokedSinceTwoWeeks", smokedSinceTwoWeeks);
      return this;
    }

    @androidx.annotation.NonNull
    public SurveyFragment setHideActionBar(boolean hideActionBar) {
      this.arguments.put("hideActionBar", hideActionBar);
      return this;
    }

    @androidx.annotation.NonNull
    public SurveyFragment setIsUnskippable(boolean isUnskippable) {
      this.arguments.put("isUnskippable", isUnskippable);
      return this;
    }

    @androidx.annotation.NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The first three keys are present from construction on, so their guards always pass; only
      // isUnskippable can be missing and needs the else branch that writes false.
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

    @Override
    public int getActionId() {
      return R.id.surveyFragment;
    }

    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    public String getSurveyTitle() {
      return (String) arguments.get("surveyTitle");
    }

    @SuppressWarnings("unchecked")
    public int getSmokedSinceTwoWeeks() {
      // Unboxes without a default; the constructor always stores this key.
      return (int) arguments.get("smokedSinceTwoWeeks");
    }

    @SuppressWarnings("unchecked")
    public boolean getHideActionBar() {
      return (boolean) arguments.get("hideActionBar");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsUnskippable() {
      // Reads false until setIsUnskippable has been called, the default getArguments writes.
      // equals, hashCode and toString read this value.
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
      SurveyFragment that = (SurveyFragment) object;
      if (this.arguments.containsKey("surveyTitle") != that.arguments.containsKey("surveyTitle")) {
        return false;
      }
      if (getSurveyTitle() != null ? !getSurveyTitle().equals(that.getSurveyTitle()) : that.getSurveyTitle() != null) {
        return false;
      }
      if (this.arguments.containsKey("smokedSinceTwoWeeks") != that.arguments.containsKey("smokedSinceTwoWeeks")) {
        return false;
      }
      if (getSmokedSinceTwoWeeks() != that.getSmokedSinceTwoWeeks()) {
        return false;
      }
      if (this.arguments.containsKey("hideActionBar") != that.arguments.containsKey("hideActionBar")) {
        return false;
      }
      if (getHideActionBar() != that.getHideActionBar()) {
        return false;
      }
      if (this.arguments.containsKey("isUnskippable") != that.arguments.containsKey("isUnskippable")) {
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
      // smokedSinceTwoWeeks enters the hash as its raw int, so a count of 3 adds 3 at this step
      // before the next multiplication by 31.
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

  /**
   * Direction to R.id.feedbackFragment with two optional arguments: a boolean isNegative
   * defaulting to false, and a subject string whose setter rejects null.
   */
  public static class FeedbackFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    // The int parameter is ignored.
    public FeedbackFragment(int unused) {
      this();
    }

    private FeedbackFragment() {
    }

    @androidx.annotation.NonNull
    public FeedbackFragment setIsNegative(boolean isNegative) {
      this.arguments.put("isNegative", isNegative);
      return this;
    }

    @androidx.annotation.NonNull
    public FeedbackFragment setSubject(@androidx.annotation.NonNull String subject) {
      // Unlike the nullable diary and craving setters, null is refused here with
      // IllegalArgumentException, so a stored subject is never null.
      if (subject == null) {
        throw new IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subject", subject);
      return this;
    }

    @androidx.annotation.NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isNegative")) {
        boolean isNegative = (boolean) arguments.get("isNegative");
        __result.putBoolean("isNegative", isNegative);
      } else {
        __result.putBoolean("isNegative", false);
      }
      // An unset subject still gets a "subject" entry, filled from the else branch, so the
      // receiving screen always finds the key.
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
      // Reads false until setIsNegative has been called; equals, hashCode and toString go through
      // this getter.
      return arguments.containsKey("isNegative") && (boolean) arguments.get("isNegative");
    }

    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    public String getSubject() {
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
      if (this.arguments.containsKey("isNegative") != that.arguments.containsKey("isNegative")) {
        return false;
      }
      if (getIsNegative() != that.getIsNegative()) {
        return false;
      }
      if (this.arguments.containsKey("subject") != that.arguments.containsKey("subject")) {
        return false;
      }
      // Subjects are compared with String.equals, so equal text held in different String objects
      // counts as equal.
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
      // With isNegative true and no subject stored: 31*1 + 1 = 32, 32*31 + 0 = 992 (the null check
      // adds 0), then 992*31 + actionId = 30752 + actionId.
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
