/*
 * Builds the navigation actions that can be taken from the consent fragment. Two nested
 * NavDirections classes carry arguments. SplashFragment starts with its nine values unset and
 * fills them through chainable setters. MarkdownFragment stores all four of its values in its
 * constructor. Each class keeps its values in a private raw HashMap keyed by argument name.
 * getArguments copies that map into a Bundle, using putParcelable or putSerializable for object
 * types, and equals, hashCode and toString read the same map through the getters. The other static
 * methods hand their arguments unchanged to the MainDirections method of the same name.
 */
package com.garmerio.smokefree.diga.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.data.local.entity.BadgeEntity;
import com.garmerio.smokefree.missions.model.TotalMissionEntity;
import com.garmerio.smokefree.notifications.model.SurveyBundle;
import com.garmerio.smokefree.ui.main.models.ResourceType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Turns off warnings for the whole class, including those for the raw HashMap and for the casts
 * from Object in the getters.
 */
@SuppressWarnings("all")
public class DiGAConsentFragmentDirections {
  private DiGAConsentFragmentDirections() {
  }

  @NonNull
  public static SplashFragment splashFragment() {
    // Starts with an empty map, so every flag reads false and mission, badge and createSurvey read
    // null until a setter is called.
    return new SplashFragment();
  }

  @NonNull
  public static MarkdownFragment markdownFragment(@NonNull ResourceType resourceType,
      int resourceId, int titleId, @Nullable String languageCode) {
    // All four values are needed up front; a null resourceType throws IllegalArgumentException in
    // the constructor, while a null languageCode is accepted and stored.
    return new MarkdownFragment(resourceType,  resourceId,  titleId,  languageCode);
  }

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

  @NonNull
  public static MainDirections.DigaExpiredGlobal digaExpiredGlobal(@StringRes int titleResId,
      @DrawableRes int imageResId,
      @IdRes int successActionId, @NonNull String location) {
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

  public static class SplashFragment implements NavDirections {
    /**
     * Raw map from argument name to value. A key being present records that its setter ran, and
     * equals compares that separately from the value, even when the value is false or null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private SplashFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SplashFragment setOpenDiary(boolean openDiary) {
      // The flag is autoboxed to Boolean; the getters and getArguments unbox it with a cast, so
      // this key has to hold only a Boolean.
      this.arguments.put("openDiary", openDiary);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SplashFragment setOpenSupport(boolean openSupport) {
      this.arguments.put("openSupport", openSupport);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SplashFragment setMission(@Nullable TotalMissionEntity mission) {
      // A null mission is stored as a real entry, so containsKey becomes true, and equals treats
      // this differently from never calling setMission.
      this.arguments.put("mission", mission);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SplashFragment setBadge(@Nullable BadgeEntity badge) {
      // As with mission, passing null here still counts as set for equals.
      this.arguments.put("badge", badge);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SplashFragment setOpenCraving(boolean openCraving) {
      // Each setter returns this, so calls can be chained in any order; a later call for the same
      // key replaces the earlier value.
      this.arguments.put("openCraving", openCraving);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SplashFragment setOpenSurvey(boolean openSurvey) {
      this.arguments.put("openSurvey", openSurvey);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SplashFragment setCreateSurvey(@Nullable SurveyBundle createSurvey) {
      // A null createSurvey is stored under the key, like a null mission or badge.
      this.arguments.put("createSurvey", createSurvey);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SplashFragment setOpenCoach(boolean openCoach) {
      this.arguments.put("openCoach", openCoach);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SplashFragment setOpenClinic(boolean openClinic) {
      // This setter is like the others: only the last value given for openClinic is kept.
      this.arguments.put("openClinic", openClinic);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // Writes all nine keys on every call. A flag that was never set goes in as false, and an
      // unset object goes in as null, so the receiving side always finds every key.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("openDiary")) {
        // The cast unboxes the stored Boolean; the boolean setters cannot store null, so this
        // unboxing does not meet a null.
        boolean openDiary = (boolean) arguments.get("openDiary");
        __outBundle.putBoolean("openDiary", openDiary);
      } else {
        __outBundle.putBoolean("openDiary", false);
      }
      if (arguments.containsKey("openSupport")) {
        boolean openSupport = (boolean) arguments.get("openSupport");
        __outBundle.putBoolean("openSupport", openSupport);
      } else {
        __outBundle.putBoolean("openSupport", false);
      }
      if (arguments.containsKey("mission")) {
        TotalMissionEntity mission = (TotalMissionEntity) arguments.get("mission");
        // The test checks the declared class, not the value, so the branch chosen is the same for
        // every call; a null value takes the putParcelable path either way. If TotalMissionEntity
        // is neither Parcelable nor Serializable, a non-null mission throws
        // UnsupportedOperationException here at navigation time, not when setMission is called.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __outBundle.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __outBundle.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset mission is written as a null value, so the key is present in the Bundle but
        // holds nothing.
        __outBundle.putSerializable("mission", null);
      }
      if (arguments.containsKey("badge")) {
        BadgeEntity badge = (BadgeEntity) arguments.get("badge");
        // Same choice as for mission: the Parcelable branch wins when BadgeEntity implements
        // Parcelable, and a null badge also goes through it.
        if (Parcelable.class.isAssignableFrom(BadgeEntity.class) || badge == null) {
          __outBundle.putParcelable("badge", Parcelable.class.cast(badge));
        } else if (Serializable.class.isAssignableFrom(BadgeEntity.class)) {
          __outBundle.putSerializable("badge", Serializable.class.cast(badge));
        } else {
          throw new UnsupportedOperationException(BadgeEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outBundle.putSerializable("badge", null);
      }
      if (arguments.containsKey("openCraving")) {
        boolean openCraving = (boolean) arguments.get("openCraving");
        __outBundle.putBoolean("openCraving", openCraving);
      } else {
        __outBundle.putBoolean("openCraving", false);
      }
      if (arguments.containsKey("openSurvey")) {
        boolean openSurvey = (boolean) arguments.get("openSurvey");
        __outBundle.putBoolean("openSurvey", openSurvey);
      } else {
        __outBundle.putBoolean("openSurvey", false);
      }
      if (arguments.containsKey("createSurvey")) {
        SurveyBundle createSurvey = (SurveyBundle) arguments.get("createSurvey");
        // Same rule again for SurveyBundle; an unsupported type fails only when a non-null value
        // is present.
        if (Parcelable.class.isAssignableFrom(SurveyBundle.class) || createSurvey == null) {
          __outBundle.putParcelable("createSurvey", Parcelable.class.cast(createSurvey));
        } else if (Serializable.class.isAssignableFrom(SurveyBundle.class)) {
          __outBundle.putSerializable("createSurvey", Serializable.class.cast(createSurvey));
        } else {
          throw new UnsupportedOperationException(SurveyBundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outBundle.putSerializable("createSurvey", null);
      }
      if (arguments.containsKey("openCoach")) {
        boolean openCoach = (boolean) arguments.get("openCoach");
        __outBundle.putBoolean("openCoach", openCoach);
      } else {
        __outBundle.putBoolean("openCoach", false);
      }
      if (arguments.containsKey("openClinic")) {
        boolean openClinic = (boolean) arguments.get("openClinic");
        __outBundle.putBoolean("openClinic", openClinic);
      } else {
        __outBundle.putBoolean("openClinic", false);
      }
      // The Bundle is new on each call, so changing it does not change the map, and a later setter
      // call does not change a Bundle that was already returned.
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenDiary() {
      // Reads the map; a flag that was never set reads as false, the default getArguments applies.
      return arguments.containsKey("openDiary") && (boolean) arguments.get("openDiary");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenSupport() {
      return arguments.containsKey("openSupport") && (boolean) arguments.get("openSupport");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public TotalMissionEntity getMission() {
      // Returns null both when mission was never set and when it was set to null; only the map's
      // keys tell those two cases apart.
      return (TotalMissionEntity) arguments.get("mission");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public BadgeEntity getBadge() {
      return (BadgeEntity) arguments.get("badge");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenCraving() {
      // Uses the same short-circuit as getOpenDiary, so a missing key never reaches the unboxing
      // cast.
      return arguments.containsKey("openCraving") && (boolean) arguments.get("openCraving");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenSurvey() {
      return arguments.containsKey("openSurvey") && (boolean) arguments.get("openSurvey");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SurveyBundle getCreateSurvey() {
      // The cast from Object matches what setCreateSurvey stores, because that setter is the only
      // place that writes this key.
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
     * Two directions are equal only when each key is present in both or absent in both and the
     * values match. For example, one built with setOpenDiary(false) and one that never called it
     * both read false, but they are not equal because only the first holds the key.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Comparing getClass instead of using instanceof means a subclass instance never equals a
      // SplashFragment.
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
      // Object arguments are compared with equals when this side is non-null; otherwise the other
      // side must be null too.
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
      // The action id is compared last, after every argument.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses only the getter values, not whether keys are present, so the two directions in the
      // equals example share a hash even though they are not equal, which hashing allows. With
      // nothing set, the result is 31 to the tenth power plus the action id, in int arithmetic
      // that wraps on overflow.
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
      // Calls the same getters, so an unset flag shows as false.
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

    @Override
    public int getActionId() {
      // Returns the splash destination id as the action id; equals, hashCode and toString all
      // include it.
      return R.id.splash_fragment;
    }
  }

  public static class MarkdownFragment implements NavDirections {
    /**
     * Holds all four keys from construction on, because the constructor puts every one and nothing
     * removes them. So getArguments always writes four keys, and the int getters always find a
     * value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private MarkdownFragment(@NonNull ResourceType resourceType, int resourceId, int titleId,
        @Nullable String languageCode) {
      // Null is rejected explicitly because the NonNull annotation does not stop a null at run
      // time; the other three values are not checked.
      if (resourceType == null) {
        throw new IllegalArgumentException("Argument \"resourceType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resourceType", resourceType);
      this.arguments.put("resourceId", resourceId);
      this.arguments.put("titleId", titleId);
      this.arguments.put("languageCode", languageCode);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MarkdownFragment setResourceType(@NonNull ResourceType resourceType) {
      // The setter repeats the constructor's check, so no path can store a null resourceType.
      if (resourceType == null) {
        throw new IllegalArgumentException("Argument \"resourceType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resourceType", resourceType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MarkdownFragment setResourceId(int resourceId) {
      // The int is autoboxed into the map; getResourceId unboxes it with a cast.
      this.arguments.put("resourceId", resourceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MarkdownFragment setTitleId(int titleId) {
      this.arguments.put("titleId", titleId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MarkdownFragment setLanguageCode(@NonNull String languageCode) {
      // The value replaces the one from the constructor.
      this.arguments.put("languageCode", languageCode);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Each containsKey test here is always true, since all four keys are stored at construction.
      if (arguments.containsKey("resourceType")) {
        ResourceType resourceType = (ResourceType) arguments.get("resourceType");
        // resourceType goes through putParcelable if its class is Parcelable, and otherwise
        // through putSerializable; any Java enum is Serializable, so an enum takes the second
        // path.
        if (Parcelable.class.isAssignableFrom(ResourceType.class) || resourceType == null) {
          __outBundle.putParcelable("resourceType", Parcelable.class.cast(resourceType));
        } else if (Serializable.class.isAssignableFrom(ResourceType.class)) {
          __outBundle.putSerializable("resourceType", Serializable.class.cast(resourceType));
        } else {
          throw new UnsupportedOperationException(ResourceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("resourceId")) {
        int resourceId = (int) arguments.get("resourceId");
        __outBundle.putInt("resourceId", resourceId);
      }
      if (arguments.containsKey("titleId")) {
        int titleId = (int) arguments.get("titleId");
        __outBundle.putInt("titleId", titleId);
      }
      if (arguments.containsKey("languageCode")) {
        String languageCode = (String) arguments.get("languageCode");
        // A null languageCode is written as a null string under its key, not left out.
        __outBundle.putString("languageCode", languageCode);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ResourceType getResourceType() {
      return (ResourceType) arguments.get("resourceType");
    }

    @SuppressWarnings("unchecked")
    public int getResourceId() {
      // The cast unboxes an Integer that the constructor always stored, so it never meets a
      // missing key.
      return (int) arguments.get("resourceId");
    }

    @SuppressWarnings("unchecked")
    public int getTitleId() {
      return (int) arguments.get("titleId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getLanguageCode() {
      // Returns null when null was given to the constructor; setLanguageCode can replace it later.
      return (String) arguments.get("languageCode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      MarkdownFragment that = (MarkdownFragment) object;
      if (arguments.containsKey("resourceType") != that.arguments.containsKey("resourceType")) {
        return false;
      }
      // The containsKey comparisons always agree for this class because both sides hold all four
      // keys, so equality depends only on the values and the action id.
      if (getResourceType() != null ? !getResourceType().equals(that.getResourceType()) : that.getResourceType() != null) {
        return false;
      }
      if (arguments.containsKey("resourceId") != that.arguments.containsKey("resourceId")) {
        return false;
      }
      if (getResourceId() != that.getResourceId()) {
        return false;
      }
      if (arguments.containsKey("titleId") != that.arguments.containsKey("titleId")) {
        return false;
      }
      if (getTitleId() != that.getTitleId()) {
        return false;
      }
      if (arguments.containsKey("languageCode") != that.arguments.containsKey("languageCode")) {
        return false;
      }
      if (getLanguageCode() != null ? !getLanguageCode().equals(that.getLanguageCode()) : that.getLanguageCode() != null) {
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
      // Uses the same fold by 31 as SplashFragment. After the type step the result is 31 plus the
      // type's hash, and resourceId 5 then makes it 31 times that plus 5.
      result = 31 * result + (getResourceType() != null ? getResourceType().hashCode() : 0);
      result = 31 * result + getResourceId();
      result = 31 * result + getTitleId();
      result = 31 * result + (getLanguageCode() != null ? getLanguageCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The getters always find a stored value here, so every field prints its real value, and
      // languageCode prints as null when null was given.
      return "MarkdownFragment(actionId=" + getActionId() + "){"
          + "resourceType=" + getResourceType()
          + ", resourceId=" + getResourceId()
          + ", titleId=" + getTitleId()
          + ", languageCode=" + getLanguageCode()
          + "}";
    }

    @Override
    public int getActionId() {
      // Uses the markdown destination id as the action id, so two MarkdownFragments with the same
      // values are always equal.
      return R.id.markdown_fragment;
    }
  }
}
