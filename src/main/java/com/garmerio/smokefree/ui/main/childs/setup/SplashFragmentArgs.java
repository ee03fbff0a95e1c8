/*
 * Carries ten navigation arguments for the splash destination in one untyped map keyed by argument
 * name: seven boolean flags and three nullable objects (a TotalMissionEntity, a BadgeEntity and a
 * SurveyBundle). Values enter through fromBundle or fromSavedStateHandle, which store every key
 * with either the found value or a default of false or null. They can also enter through the
 * Builder, which stores only the keys its setters were given. The typed getters cast map entries
 * back, and toBundle and toSavedStateHandle write all ten keys out again, so a Bundle read in and
 * written back keeps the same key set. equals, hashCode and toString all read through the same
 * getters and map.
 */
package com.garmerio.smokefree.ui.main.childs.setup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.garmerio.smokefree.data.local.entity.BadgeEntity;
import com.garmerio.smokefree.missions.model.TotalMissionEntity;
import com.garmerio.smokefree.notifications.model.SurveyBundle;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Implements NavArgs so the navigation library can treat it as a destination's argument holder.
 * Only the constructors and the two static readers write the map, and they do so before the
 * instance is handed out, so a returned instance does not change afterwards.
 */
public class SplashFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to a boxed value. Flags are stored as Boolean, so the getters'
   * (boolean) casts unbox them and throw NullPointerException if the key is absent or holds null.
   */
  private final HashMap arguments = new HashMap();

  // The int parameter is ignored; only the map is used.
  public SplashFragmentArgs(int unused, HashMap argumentsMap) {
    this(argumentsMap);
  }

  /**
   * Used only by fromBundle and fromSavedStateHandle, which fill the empty map themselves before
   * returning.
   */
  private SplashFragmentArgs() {
  }

  /**
   * Copies the entries instead of keeping the caller's map, so a Builder can go on changing its
   * own map after build() without affecting this instance. The stored objects themselves are
   * shared, not cloned.
   */
  private SplashFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SplashFragmentArgs fromBundle(Bundle bundle) {
    SplashFragmentArgs __result = new SplashFragmentArgs();
    // Sets the class loader before any read so the Bundle can unmarshal the app's own Parcelable
    // classes, such as BadgeEntity, when their values are fetched below.
    bundle.setClassLoader(SplashFragmentArgs.class.getClassLoader());
    // Each flag falls back to false when absent. Bundle.getBoolean also returns false when the key
    // maps to null or to a non-Boolean value, so no flag read here can end up null.
    if (bundle.containsKey("openDiary")) {
      boolean openDiary;
      openDiary = bundle.getBoolean("openDiary");
      __result.arguments.put("openDiary", openDiary);
    } else {
      __result.arguments.put("openDiary", false);
    }
    if (bundle.containsKey("openJitaiEma")) {
      boolean openJitaiEma;
      openJitaiEma = bundle.getBoolean("openJitaiEma");
      __result.arguments.put("openJitaiEma", openJitaiEma);
    } else {
      __result.arguments.put("openJitaiEma", false);
    }
    if (bundle.containsKey("openSupport")) {
      boolean openSupport;
      openSupport = bundle.getBoolean("openSupport");
      __result.arguments.put("openSupport", openSupport);
    } else {
      __result.arguments.put("openSupport", false);
    }
    if (bundle.containsKey("mission")) {
      TotalMissionEntity mission;
      // The type test is on the declared class, not on the stored object, so it gives the same
      // answer on every call. It throws only when the key is present and the class is neither
      // Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
        // A stored value of another type fails here with ClassCastException; a stored null passes
        // through as null.
        mission = (TotalMissionEntity) bundle.get("mission");
      } else {
        throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("mission", mission);
    } else {
      // An absent object key is recorded as an explicit null, so containsKey stays true and equals
      // treats it exactly like a key that was set to null.
      __result.arguments.put("mission", null);
    }
    if (bundle.containsKey("badge")) {
      BadgeEntity badge;
      if (Parcelable.class.isAssignableFrom(BadgeEntity.class) || Serializable.class.isAssignableFrom(BadgeEntity.class)) {
        badge = (BadgeEntity) bundle.get("badge");
      } else {
        throw new UnsupportedOperationException(BadgeEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("badge", badge);
    } else {
      __result.arguments.put("badge", null);
    }
    if (bundle.containsKey("openCraving")) {
      boolean openCraving;
      openCraving = bundle.getBoolean("openCraving");
      __result.arguments.put("openCraving", openCraving);
    } else {
      __result.arguments.put("openCraving", false);
    }
    if (bundle.containsKey("openSurvey")) {
      boolean openSurvey;
      openSurvey = bundle.getBoolean("openSurvey");
      __result.arguments.put("openSurvey", openSurvey);
    } else {
      __result.arguments.put("openSurvey", false);
    }
    if (bundle.containsKey("createSurvey")) {
      SurveyBundle createSurvey;
      if (Parcelable.class.isAssignableFrom(SurveyBundle.class) || Serializable.class.isAssignableFrom(SurveyBundle.class)) {
        createSurvey = (SurveyBundle) bundle.get("createSurvey");
      } else {
        throw new UnsupportedOperationException(SurveyBundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("createSurvey", createSurvey);
    } else {
      __result.arguments.put("createSurvey", null);
    }
    if (bundle.containsKey("openCoach")) {
      boolean openCoach;
      openCoach = bundle.getBoolean("openCoach");
      __result.arguments.put("openCoach", openCoach);
    } else {
      __result.arguments.put("openCoach", false);
    }
    if (bundle.containsKey("openClinic")) {
      boolean openClinic;
      openClinic = bundle.getBoolean("openClinic");
      __result.arguments.put("openClinic", openClinic);
    } else {
      __result.arguments.put("openClinic", false);
    }
    // All ten keys are now present, which the unboxing getters depend on.
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static SplashFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    SplashFragmentArgs __result = new SplashFragmentArgs();
    // Unlike fromBundle, a flag that is present but holds null throws NullPointerException instead
    // of reading as false. A value of another type throws ClassCastException at the cast.
    if (savedStateHandle.contains("openDiary")) {
      Boolean openDiary;
      openDiary = (Boolean) savedStateHandle.get("openDiary");
      if (openDiary == null) {
        throw new NullPointerException();
      }
      __result.arguments.put("openDiary", openDiary);
    } else {
      __result.arguments.put("openDiary", false);
    }
    if (savedStateHandle.contains("openJitaiEma")) {
      Boolean openJitaiEma;
      openJitaiEma = (Boolean) savedStateHandle.get("openJitaiEma");
      if (openJitaiEma == null) {
        throw new NullPointerException();
      }
      __result.arguments.put("openJitaiEma", openJitaiEma);
    } else {
      __result.arguments.put("openJitaiEma", false);
    }
    if (savedStateHandle.contains("openSupport")) {
      Boolean openSupport;
      openSupport = (Boolean) savedStateHandle.get("openSupport");
      if (openSupport == null) {
        throw new NullPointerException();
      }
      __result.arguments.put("openSupport", openSupport);
    } else {
      __result.arguments.put("openSupport", false);
    }
    // Object keys accept a stored null here. This path performs no Parcelable or Serializable
    // check before casting.
    if (savedStateHandle.contains("mission")) {
      TotalMissionEntity mission;
      mission = (TotalMissionEntity) savedStateHandle.get("mission");
      __result.arguments.put("mission", mission);
    } else {
      __result.arguments.put("mission", null);
    }
    if (savedStateHandle.contains("badge")) {
      BadgeEntity badge;
      badge = (BadgeEntity) savedStateHandle.get("badge");
      __result.arguments.put("badge", badge);
    } else {
      __result.arguments.put("badge", null);
    }
    if (savedStateHandle.contains("openCraving")) {
      Boolean openCraving;
      openCraving = (Boolean) savedStateHandle.get("openCraving");
      if (openCraving == null) {
        throw new NullPointerException();
      }
      __result.arguments.put("openCraving", openCraving);
    } else {
      __result.arguments.put("openCraving", false);
    }
    if (savedStateHandle.contains("openSurvey")) {
      Boolean openSurvey;
      openSurvey = (Boolean) savedStateHandle.get("openSurvey");
      if (openSurvey == null) {
        throw new NullPointerException();
      }
      __result.arguments.put("openSurvey", openSurvey);
    } else {
      __result.arguments.put("openSurvey", false);
    }
    if (savedStateHandle.contains("createSurvey")) {
      SurveyBundle createSurvey;
      createSurvey = (SurveyBundle) savedStateHandle.get("createSurvey");
      __result.arguments.put("createSurvey", createSurvey);
    } else {
      __result.arguments.put("createSurvey", null);
    }
    if (savedStateHandle.contains("openCoach")) {
      Boolean openCoach;
      openCoach = (Boolean) savedStateHandle.get("openCoach");
      if (openCoach == null) {
        throw new NullPointerException();
      }
      __result.arguments.put("openCoach", openCoach);
    } else {
      __result.arguments.put("openCoach", false);
    }
    if (savedStateHandle.contains("openClinic")) {
      Boolean openClinic;
      openClinic = (Boolean) savedStateHandle.get("openClinic");
      if (openClinic == null) {
        throw new NullPointerException();
      }
      __result.arguments.put("openClinic", openClinic);
    } else {
      __result.arguments.put("openClinic", false);
    }
    return __result;
  }

  /**
   * Unboxing cast that throws NullPointerException if the key was never stored. That can happen
   * with an instance built from a Builder that never called setOpenDiary, or from a map passed to
   * the public constructor without this key.
   */
  public boolean getOpenDiary() {
    return (boolean) arguments.get("openDiary");
  }

  public boolean getOpenJitaiEma() {
    return (boolean) arguments.get("openJitaiEma");
  }

  public boolean getOpenSupport() {
    return (boolean) arguments.get("openSupport");
  }

  /**
   * Returns null both when the key holds null and when it is absent, so callers cannot tell the
   * two apart through this getter.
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

  public boolean getOpenCraving() {
    return (boolean) arguments.get("openCraving");
  }

  public boolean getOpenSurvey() {
    return (boolean) arguments.get("openSurvey");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public SurveyBundle getCreateSurvey() {
    return (SurveyBundle) arguments.get("createSurvey");
  }

  public boolean getOpenCoach() {
    return (boolean) arguments.get("openCoach");
  }

  public boolean getOpenClinic() {
    return (boolean) arguments.get("openClinic");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    // Writes all ten keys whether or not the map holds them, so fromBundle on the result always
    // takes its "key present" branches.
    Bundle __result = new Bundle();
    if (arguments.containsKey("openDiary")) {
      boolean openDiary = (boolean) arguments.get("openDiary");
      __result.putBoolean("openDiary", openDiary);
    } else {
      // A missing flag is written as false, the same default fromBundle applies. A round trip
      // therefore yields the same flag values.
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
      // Parcelable is tested first, so a class implementing both interfaces is written with
      // putParcelable. A null value also takes this branch: Parcelable.class.cast(null) returns
      // null, and putParcelable stores a null entry under the key.
      if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
        __result.putParcelable("mission", Parcelable.class.cast(mission));
      } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
        __result.putSerializable("mission", Serializable.class.cast(mission));
      } else {
        // Reached only for a non-null value whose declared class is neither Parcelable nor
        // Serializable.
        throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key is still written, as a null Serializable, so a later fromBundle finds the
      // key and reads null for it.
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

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, using set instead of the typed Bundle putters. Class.cast only
    // checks the type and returns the same object, so the handle receives the original references.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("openDiary")) {
      boolean openDiary = (boolean) arguments.get("openDiary");
      __result.set("openDiary", openDiary);
    } else {
      __result.set("openDiary", false);
    }
    if (arguments.containsKey("openJitaiEma")) {
      boolean openJitaiEma = (boolean) arguments.get("openJitaiEma");
      __result.set("openJitaiEma", openJitaiEma);
    } else {
      __result.set("openJitaiEma", false);
    }
    if (arguments.containsKey("openSupport")) {
      boolean openSupport = (boolean) arguments.get("openSupport");
      __result.set("openSupport", openSupport);
    } else {
      __result.set("openSupport", false);
    }
    if (arguments.containsKey("mission")) {
      TotalMissionEntity mission = (TotalMissionEntity) arguments.get("mission");
      if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
        // As in toBundle, a null value goes through the Parcelable branch and is stored as a null
        // entry rather than skipped.
        __result.set("mission", Parcelable.class.cast(mission));
      } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
        __result.set("mission", Serializable.class.cast(mission));
      } else {
        throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("mission", null);
    }
    if (arguments.containsKey("badge")) {
      BadgeEntity badge = (BadgeEntity) arguments.get("badge");
      if (Parcelable.class.isAssignableFrom(BadgeEntity.class) || badge == null) {
        __result.set("badge", Parcelable.class.cast(badge));
      } else if (Serializable.class.isAssignableFrom(BadgeEntity.class)) {
        __result.set("badge", Serializable.class.cast(badge));
      } else {
        throw new UnsupportedOperationException(BadgeEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("badge", null);
    }
    if (arguments.containsKey("openCraving")) {
      boolean openCraving = (boolean) arguments.get("openCraving");
      __result.set("openCraving", openCraving);
    } else {
      __result.set("openCraving", false);
    }
    if (arguments.containsKey("openSurvey")) {
      boolean openSurvey = (boolean) arguments.get("openSurvey");
      __result.set("openSurvey", openSurvey);
    } else {
      __result.set("openSurvey", false);
    }
    if (arguments.containsKey("createSurvey")) {
      SurveyBundle createSurvey = (SurveyBundle) arguments.get("createSurvey");
      if (Parcelable.class.isAssignableFrom(SurveyBundle.class) || createSurvey == null) {
        __result.set("createSurvey", Parcelable.class.cast(createSurvey));
      } else if (Serializable.class.isAssignableFrom(SurveyBundle.class)) {
        __result.set("createSurvey", Serializable.class.cast(createSurvey));
      } else {
        throw new UnsupportedOperationException(SurveyBundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("createSurvey", null);
    }
    if (arguments.containsKey("openCoach")) {
      boolean openCoach = (boolean) arguments.get("openCoach");
      __result.set("openCoach", openCoach);
    } else {
      __result.set("openCoach", false);
    }
    if (arguments.containsKey("openClinic")) {
      boolean openClinic = (boolean) arguments.get("openClinic");
      __result.set("openClinic", openClinic);
    } else {
      __result.set("openClinic", false);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Compares getClass rather than using instanceof, so an instance of a subclass never equals an
    // instance of this class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SplashFragmentArgs that = (SplashFragmentArgs) object;
    // Checks presence before value for each key, so an instance lacking a key is never equal to
    // one holding it. For object keys this means an absent key and an explicit null differ, even
    // though both getters return null.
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
    // Object arguments compare with their own equals, with two nulls counting as equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the ten values in the same order as equals, each step computing result = 31 * result +
    // h. A true flag contributes 1, a false flag 0, and a null object 0. With only openDiary true,
    // the first step gives 31 * 1 + 1 = 32, and the nine zero steps that follow each multiply by
    // 31, wrapping on int overflow.
    int result = 1;
    // Presence is not hashed. Equal instances still get equal hashes because equals also requires
    // every value to match.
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
    return result;
  }

  @Override
  public String toString() {
    // Reads through the getters, so it prints null for an absent or null object argument and
    // unboxes each flag the same way the getters do.
    return "SplashFragmentArgs{"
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

  /**
   * Mutable staging area for a new instance. Setters overwrite a key and return the same Builder
   * for chaining. build() may be called repeatedly, and each call copies the map as it is at that
   * moment.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from every key of original, including explicit nulls, so build() with no setter calls
     * yields an instance equal to original.
     */
    public Builder(SplashFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts empty. Any flag not set afterwards stays absent, so the Builder's getter and the
     * built instance's getter for it throw NullPointerException, while toBundle still writes it as
     * false.
     */
    public Builder() {
    }

    @NonNull
    public SplashFragmentArgs build() {
      // The constructor copies the map, so later setter calls on this Builder do not reach the
      // returned instance.
      SplashFragmentArgs result = new SplashFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOpenDiary(boolean openDiary) {
      arguments.put("openDiary", openDiary);
      return this;
    }

    @NonNull
    public Builder setOpenJitaiEma(boolean openJitaiEma) {
      arguments.put("openJitaiEma", openJitaiEma);
      return this;
    }

    @NonNull
    public Builder setOpenSupport(boolean openSupport) {
      arguments.put("openSupport", openSupport);
      return this;
    }

    @NonNull
    public Builder setMission(@Nullable TotalMissionEntity mission) {
      // Stores null as an explicit entry, which differs from never calling the setter: that leaves
      // the key absent, and equals tells the two apart.
      arguments.put("mission", mission);
      return this;
    }

    @NonNull
    public Builder setBadge(@Nullable BadgeEntity badge) {
      arguments.put("badge", badge);
      return this;
    }

    @NonNull
    public Builder setOpenCraving(boolean openCraving) {
      arguments.put("openCraving", openCraving);
      return this;
    }

    @NonNull
    public Builder setOpenSurvey(boolean openSurvey) {
      arguments.put("openSurvey", openSurvey);
      return this;
    }

    @NonNull
    public Builder setCreateSurvey(@Nullable SurveyBundle createSurvey) {
      arguments.put("createSurvey", createSurvey);
      return this;
    }

    @NonNull
    public Builder setOpenCoach(boolean openCoach) {
      arguments.put("openCoach", openCoach);
      return this;
    }

    @NonNull
    public Builder setOpenClinic(boolean openClinic) {
      arguments.put("openClinic", openClinic);
      return this;
    }

    /**
     * Reads the Builder's own map, not a built instance, so it reflects every setter called since
     * construction and unboxes the same way as the outer getters.
     */
    public boolean getOpenDiary() {
      return (boolean) arguments.get("openDiary");
    }

    public boolean getOpenJitaiEma() {
      return (boolean) arguments.get("openJitaiEma");
    }

    public boolean getOpenSupport() {
      return (boolean) arguments.get("openSupport");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public TotalMissionEntity getMission() {
      // Returns null both for an explicit null set through setMission and for a key that was never
      // set.
      return (TotalMissionEntity) arguments.get("mission");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public BadgeEntity getBadge() {
      return (BadgeEntity) arguments.get("badge");
    }

    public boolean getOpenCraving() {
      return (boolean) arguments.get("openCraving");
    }

    public boolean getOpenSurvey() {
      return (boolean) arguments.get("openSurvey");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SurveyBundle getCreateSurvey() {
      return (SurveyBundle) arguments.get("createSurvey");
    }

    public boolean getOpenCoach() {
      return (boolean) arguments.get("openCoach");
    }

    public boolean getOpenClinic() {
      return (boolean) arguments.get("openClinic");
    }
  }
}
