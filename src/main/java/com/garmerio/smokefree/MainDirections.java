/*
 * Builds the app's global navigation actions as NavDirections objects, which a NavController reads
 * through getActionId and getArguments. Actions without arguments come back as
 * ActionOnlyNavDirections. Each action with arguments has a nested class that keeps its values in
 * a private HashMap under the same keys it later writes into the Bundle. Constructors fix required
 * arguments and reject null strings. Chainable setters set optional arguments by changing the
 * instance in place. Set them before navigating, because getArguments reads the map when called
 * and fills in defaults for anything unset. The per-screen Directions classes forward to the
 * static factories here.
 */
package com.garmerio.smokefree;

import android.os.Bundle;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;
import java.util.Objects;

/**
 * Every factory returns a new object on each call, so callers may change optional arguments on
 * their copy without affecting others.
 */
public class MainDirections {
  /**
   * ActionOnlyNavDirections compares equal by action id alone and hands the navigator an empty
   * bundle.
   */
  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return new ActionOnlyNavDirections(R.id.aboutThisAppFragmentGlobal);
  }

  /**
   * Actions with arguments get their own nested class, so each argument is named and typed at the
   * call site.
   */
  @NonNull
  public static BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(boolean isFromCampaign) {
    return new BrandedSignUpFragmentGlobal(isFromCampaign);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return new ActionOnlyNavDirections(R.id.proCampaignAdvisorFragmentGlobal);
  }

  @NonNull
  public static NavDirections settingsFragmentGlobal() {
    return new ActionOnlyNavDirections(R.id.settingsFragmentGlobal);
  }

  /**
   * The constructor throws IllegalArgumentException for a null openedFrom, so the failure appears
   * here and not at navigation time.
   */
  @NonNull
  public static IapsFragmentGlobal iapsFragmentGlobal(@NonNull String openedFrom) {
    return new IapsFragmentGlobal(openedFrom);
  }

  @NonNull
  public static OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean shouldSkip) {
    return new OnboardingCampaignFragmentGlobal(shouldSkip);
  }

  @NonNull
  public static NavDirections missionsGlobal() {
    return new ActionOnlyNavDirections(R.id.missionsGlobal);
  }

  /**
   * Argument order matches the DigaExpiredGlobal constructor: title id, image id, success action
   * id, then location.
   */
  @NonNull
  public static DigaExpiredGlobal digaExpiredGlobal(int titleResId, int imageResId,
      int successActionId, @NonNull String location) {
    return new DigaExpiredGlobal(titleResId, imageResId, successActionId, location);
  }

  @NonNull
  public static NavDirections networkErrorFragmentGlobal() {
    return new ActionOnlyNavDirections(R.id.networkErrorFragmentGlobal);
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return new ActionOnlyNavDirections(R.id.blitzYourQuitDeeplink);
  }

  /**
   * Starts with no emergency type. Chain setEmergencyType on the result to give one.
   */
  @NonNull
  public static EmergencySupport emergencySupport() {
    return new EmergencySupport();
  }

  @NonNull
  public static NavDirections splashFragment() {
    return new ActionOnlyNavDirections(R.id.splashFragment);
  }

  /**
   * Starts with nothing set, and getArguments supplies the "" default for the stub key.
   */
  @NonNull
  public static NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new NrtFlutterFragmentGlobal();
  }

  /**
   * Starts with no diary and isFromShortcut false. Chain the setters on the result to change
   * either.
   */
  @NonNull
  public static FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new FlutterDiaryEntryGlobal();
  }

  /**
   * Returns a different class with a different action id than brandedSignUpFragmentGlobal, so the
   * two results never compare equal even with the same flag.
   */
  @NonNull
  public static ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isFromCampaign) {
    return new ActionGlobalBrandedSignUpFragment(isFromCampaign);
  }

  /**
   * Branded sign-up action with one boolean fixed at construction and no setter.
   */
  public static class BrandedSignUpFragmentGlobal implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public BrandedSignUpFragmentGlobal(boolean isFromCampaign) {
      this.arguments.put("isFromCampaign", isFromCampaign);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Copies only keys present in the map. Here the key is always present, so the bundle always
      // holds isFromCampaign.
      if (arguments.containsKey("isFromCampaign")) {
        boolean isFromCampaign = (boolean) arguments.get("isFromCampaign");
        __result.putBoolean("isFromCampaign", isFromCampaign);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Graph id of this global action. equals and hashCode include it alongside the argument.
      return R.id.brandedSignUpFragmentGlobal;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromCampaign() {
      return (boolean) arguments.get("isFromCampaign");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // getClass, unlike instanceof, keeps a subclass instance from ever equalling this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      BrandedSignUpFragmentGlobal that = (BrandedSignUpFragmentGlobal) object;
      // Presence is compared before the value is read. Since the constructor always puts the key,
      // both sides pass this test.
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
      // For true: 31*1 + 1 = 32, then 31*32 + actionId = 992 + actionId. False gives 961 +
      // actionId.
      result = 31 * result + (getIsFromCampaign() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "BrandedSignUpFragmentGlobal(actionId=" + getActionId() + "){"
          + "isFromCampaign=" + getIsFromCampaign()
          + "}";
    }
  }

  /**
   * Action with one required string argument, openedFrom, sent to the destination as a bundle
   * string.
   */
  public static class IapsFragmentGlobal implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public IapsFragmentGlobal(@NonNull String openedFrom) {
      // @NonNull is only an annotation, so this runtime check enforces it, and the message names
      // the argument.
      if (openedFrom == null) {
          throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        String openedFrom = (String) arguments.get("openedFrom");
        __result.putString("openedFrom", openedFrom);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.iapsFragmentGlobal;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOpenedFrom() {
      // Cannot be null after construction, since the constructor rejects null.
      return (String) arguments.get("openedFrom");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      IapsFragmentGlobal that = (IapsFragmentGlobal) object;
      if (arguments.containsKey("openedFrom") != that.arguments.containsKey("openedFrom")) {
        return false;
      }
      // Strings compare by content, not identity, so two separately built equal texts match.
      if (getOpenedFrom() != null ? !getOpenedFrom().equals(that.getOpenedFrom()) : that.getOpenedFrom() != null) {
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
      // Folds the string hash, then the action id, the same fields equals compares.
      result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "IapsFragmentGlobal(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + "}";
    }
  }

  /**
   * Same shape as BrandedSignUpFragmentGlobal, but with the boolean shouldSkip, required at
   * construction and not changeable afterwards.
   */
  public static class OnboardingCampaignFragmentGlobal implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public OnboardingCampaignFragmentGlobal(boolean shouldSkip) {
      this.arguments.put("shouldSkip", shouldSkip);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("shouldSkip")) {
        // The constructor always stores a Boolean here, so the unboxing cast cannot meet a missing
        // value.
        boolean shouldSkip = (boolean) arguments.get("shouldSkip");
        __result.putBoolean("shouldSkip", shouldSkip);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.onboardingCampaignFragmentGlobal;
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldSkip() {
      return (boolean) arguments.get("shouldSkip");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OnboardingCampaignFragmentGlobal that = (OnboardingCampaignFragmentGlobal) object;
      if (arguments.containsKey("shouldSkip") != that.arguments.containsKey("shouldSkip")) {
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
      // true gives 992 + actionId and false gives 961 + actionId, by the same fold as the other
      // boolean actions.
      result = 31 * result + (getShouldSkip() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OnboardingCampaignFragmentGlobal(actionId=" + getActionId() + "){"
          + "shouldSkip=" + getShouldSkip()
          + "}";
    }
  }

  /**
   * Action with four required arguments fixed at construction: three ints and a non-null location
   * string.
   */
  public static class DigaExpiredGlobal implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public DigaExpiredGlobal(int titleResId, int imageResId, int successActionId,
        @NonNull String location) {
      // The ints go in before the location check. If that check throws, the half-filled object is
      // never returned to the caller.
      this.arguments.put("titleResId", titleResId);
      this.arguments.put("imageResId", imageResId);
      this.arguments.put("successActionId", successActionId);
      if (location == null) {
          throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("location", location);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Each key is copied with its own type: the three ints by putInt and location by putString.
      // The destination must read them with matching types.
      Bundle __result = new Bundle();
      if (arguments.containsKey("titleResId")) {
        int titleResId = (int) arguments.get("titleResId");
        __result.putInt("titleResId", titleResId);
      }
      if (arguments.containsKey("imageResId")) {
        int imageResId = (int) arguments.get("imageResId");
        __result.putInt("imageResId", imageResId);
      }
      if (arguments.containsKey("successActionId")) {
        int successActionId = (int) arguments.get("successActionId");
        __result.putInt("successActionId", successActionId);
      }
      if (arguments.containsKey("location")) {
        String location = (String) arguments.get("location");
        __result.putString("location", location);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Each getter below unboxes from the map. The constructor always fills all four keys, so
      // none of the casts meets a missing value.
      return R.id.digaExpiredGlobal;
    }

    @SuppressWarnings("unchecked")
    public int getTitleResId() {
      return (int) arguments.get("titleResId");
    }

    @SuppressWarnings("unchecked")
    public int getImageResId() {
      return (int) arguments.get("imageResId");
    }

    @SuppressWarnings("unchecked")
    public int getSuccessActionId() {
      return (int) arguments.get("successActionId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLocation() {
      return (String) arguments.get("location");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DigaExpiredGlobal that = (DigaExpiredGlobal) object;
      if (arguments.containsKey("titleResId") != that.arguments.containsKey("titleResId")) {
        return false;
      }
      if (getTitleResId() != that.getTitleResId()) {
        return false;
      }
      if (arguments.containsKey("imageResId") != that.arguments.containsKey("imageResId")) {
        return false;
      }
      if (getImageResId() != that.getImageResId()) {
        return false;
      }
      if (arguments.containsKey("successActionId") != that.arguments.containsKey("successActionId")) {
        return false;
      }
      if (getSuccessActionId() != that.getSuccessActionId()) {
        return false;
      }
      if (arguments.containsKey("location") != that.arguments.containsKey("location")) {
        return false;
      }
      // Content equality for location, after the three ints have matched one by one.
      if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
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
      // Folds in order: titleResId, imageResId, successActionId, the location hash, then the
      // action id. For ids 1, 2 and 3: 31+1 = 32, 31*32+2 = 994, 31*994+3 = 30817 before location
      // and the id. Int overflow just wraps.
      result = 31 * result + getTitleResId();
      result = 31 * result + getImageResId();
      result = 31 * result + getSuccessActionId();
      result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "DigaExpiredGlobal(actionId=" + getActionId() + "){"
          + "titleResId=" + getTitleResId()
          + ", imageResId=" + getImageResId()
          + ", successActionId=" + getSuccessActionId()
          + ", location=" + getLocation()
          + "}";
    }
  }

  /**
   * Action with one optional int, emergencyType. The constructor sets nothing.
   */
  public static class EmergencySupport implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public EmergencySupport() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public EmergencySupport setEmergencyType(int emergencyType) {
      // Changes this instance and returns it for chaining. Calling again replaces the earlier
      // value.
      this.arguments.put("emergencyType", emergencyType);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("emergencyType")) {
        int emergencyType = (int) arguments.get("emergencyType");
        __result.putInt("emergencyType", emergencyType);
      } else {
        // With no type set, the bundle still gets emergencyType = -1, so the destination always
        // finds the key.
        __result.putInt("emergencyType", -1);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.emergencySupport;
    }

    @SuppressWarnings("unchecked")
    public int getEmergencyType() {
      // Same default as the bundle gets when no type was set
      if (!arguments.containsKey("emergencyType")) {
        return -1;
      }
      return (int) arguments.get("emergencyType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      EmergencySupport that = (EmergencySupport) object;
      // Because presence is compared first, an instance never given a type is not equal to one
      // explicitly set to -1, although both report -1 and hash alike.
      if (arguments.containsKey("emergencyType") != that.arguments.containsKey("emergencyType")) {
        return false;
      }
      if (getEmergencyType() != that.getEmergencyType()) {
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
      // For an unset instance: 31*1 + (-1) = 30, then 31*30 + actionId = 930 + actionId.
      result = 31 * result + getEmergencyType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "EmergencySupport(actionId=" + getActionId() + "){"
          + "emergencyType=" + getEmergencyType()
          + "}";
    }
  }

  /**
   * Opens the NRT Flutter screen. Its only argument is the placeholder the Flutter destinations
   * declare, sent as "" unless set.
   */
  public static class NrtFlutterFragmentGlobal implements NavDirections {
    /**
     * Holds _stub only after setStub. Until then both the getter and the bundle use "".
     */
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public NrtFlutterFragmentGlobal() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public NrtFlutterFragmentGlobal setStub(@NonNull String _stub) {
      // Rejecting null here means getStub and the bundle only ever see a real string.
      if (_stub == null) {
        throw new IllegalArgumentException("Argument \"_stub\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("_stub", _stub);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("_stub")) {
        String _stub = (String) arguments.get("_stub");
        __result.putString("_stub", _stub);
      } else {
        // Falling back to "" keeps the key present in every bundle.
        __result.putString("_stub", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.nrtFlutterFragmentGlobal;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStub() {
      // Returns the same default as the bundle, so equals, hashCode and toString see what the
      // destination receives.
      return arguments.containsKey("_stub") ? (String) arguments.get("_stub") : "";
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NrtFlutterFragmentGlobal that = (NrtFlutterFragmentGlobal) object;
      // Compares only the resolved value, so an instance never given a stub equals one set to "".
      return getStub().equals(that.getStub()) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // The default "" hashes to 0, giving 31*(31+0) + actionId = 961 + actionId.
      return 31 * (31 + getStub().hashCode()) + getActionId();
    }

    @Override
    public String toString() {
      return "NrtFlutterFragmentGlobal(actionId=" + getActionId() + "){_stub=" + getStub() + "}";
    }
  }

  /**
   * Opens the Flutter diary entry screen: diary (a DiaryEntity) null means a new entry, and
   * isFromShortcut defaults to false.
   */
  public static class FlutterDiaryEntryGlobal implements NavDirections {
    /**
     * Both keys are optional. The getters turn an absent key into null or false.
     */
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public FlutterDiaryEntryGlobal() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public FlutterDiaryEntryGlobal setDiary(@Nullable Parcelable diary) {
      // Accepts null. Storing null adds the key, but getDiary returns null either way, so
      // set-to-null and unset behave the same.
      this.arguments.put("diary", diary);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public FlutterDiaryEntryGlobal setIsFromShortcut(boolean isFromShortcut) {
      this.arguments.put("isFromShortcut", isFromShortcut);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are always written using the getters' defaults: a missing diary goes in as a
      // null parcelable and a missing flag as false.
      __result.putParcelable("diary", getDiary());
      __result.putBoolean("isFromShortcut", getIsFromShortcut());
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.flutterDiaryEntryGlobal;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Parcelable getDiary() {
      return (Parcelable) arguments.get("diary");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromShortcut() {
      // The short-circuit skips the unboxing cast when the flag was never set, giving false.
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
      FlutterDiaryEntryGlobal that = (FlutterDiaryEntryGlobal) object;
      // Objects.equals handles null diaries. Otherwise equality rests on the diary object's own
      // equals.
      return Objects.equals(getDiary(), that.getDiary())
          && getIsFromShortcut() == that.getIsFromShortcut() && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // With no diary and the flag false: 31, then 31*31 = 961, then 31*961 + actionId = 29791 +
      // actionId.
      int result = 31 + (getDiary() != null ? getDiary().hashCode() : 0);
      result = 31 * result + (getIsFromShortcut() ? 1 : 0);
      return 31 * result + getActionId();
    }

    @Override
    public String toString() {
      return "FlutterDiaryEntryGlobal(actionId=" + getActionId() + "){diary=" + getDiary()
          + ", isFromShortcut=" + getIsFromShortcut() + "}";
    }
  }

  /**
   * The global branded sign-up action that BrandedSignUpNavigator names by id; it carries the same
   * isFromCampaign key as BrandedSignUpFragmentGlobal.
   */
  public static class ActionGlobalBrandedSignUpFragment implements NavDirections {
    /**
     * A plain final field rather than a map: fixed at construction and read without casts.
     */
    private final boolean isFromCampaign;

    public ActionGlobalBrandedSignUpFragment(boolean isFromCampaign) {
      this.isFromCampaign = isFromCampaign;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always written, since there is no unset state for this action.
      __result.putBoolean("isFromCampaign", isFromCampaign);
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_brandedSignUpFragment;
    }

    public boolean getIsFromCampaign() {
      return isFromCampaign;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalBrandedSignUpFragment that = (ActionGlobalBrandedSignUpFragment) object;
      // The action id is not compared here. Every instance of this class returns the same id, and
      // the getClass check already rules out other classes.
      return isFromCampaign == that.isFromCampaign;
    }

    @Override
    public int hashCode() {
      // true gives 31*32 + actionId = 992 + actionId, the same fold as
      // BrandedSignUpFragmentGlobal, but with this class's own id.
      return 31 * (31 + (isFromCampaign ? 1 : 0)) + getActionId();
    }

    @Override
    public String toString() {
      return "ActionGlobalBrandedSignUpFragment(actionId=" + getActionId() + "){isFromCampaign="
          + isFromCampaign + "}";
    }
  }
}
