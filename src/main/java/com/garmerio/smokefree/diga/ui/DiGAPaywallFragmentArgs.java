/*
 * Holds the four required arguments of the DiGA paywall screen: title and image resource ids, an
 * action id used on success, and a non-null location string, all kept in one map. fromBundle and
 * fromSavedStateHandle are the receiving side. They read the keys in a fixed order and throw
 * IllegalArgumentException at the first key that is missing, or when location is null. toBundle
 * and toSavedStateHandle write the same keys back out. Builder creates a new set or copies an
 * existing one for the sending side, and every path that creates an instance fills all four keys
 * or throws.
 */
package com.garmerio.smokefree.diga.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DiGAPaywallFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value. Every instance holds all four keys, because the
   * constructors are reached only through fromBundle, fromSavedStateHandle and Builder, and each
   * of these fills every key or throws.
   */
  private final HashMap arguments = new HashMap();

  private DiGAPaywallFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DiGAPaywallFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DiGAPaywallFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DiGAPaywallFragmentArgs __result = new DiGAPaywallFragmentArgs();
    // Sets the class loader before any read, so values in the bundle are unparcelled with the
    // class loader of this class.
    bundle.setClassLoader(DiGAPaywallFragmentArgs.class.getClassLoader());
    // The keys are checked in order, so a bundle that lacks both titleResId and location reports
    // only titleResId.
    if (bundle.containsKey("titleResId")) {
      int titleResId;
      titleResId = bundle.getInt("titleResId");
      __result.arguments.put("titleResId", titleResId);
    } else {
      throw new IllegalArgumentException("Required argument \"titleResId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("imageResId")) {
      int imageResId;
      imageResId = bundle.getInt("imageResId");
      __result.arguments.put("imageResId", imageResId);
    } else {
      throw new IllegalArgumentException("Required argument \"imageResId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("successActionId")) {
      int successActionId;
      successActionId = bundle.getInt("successActionId");
      __result.arguments.put("successActionId", successActionId);
    } else {
      throw new IllegalArgumentException("Required argument \"successActionId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("location")) {
      String location;
      location = bundle.getString("location");
      // The key being present is not enough: a location that is stored but null is rejected as
      // well.
      if (location == null) {
        throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("location", location);
    } else {
      throw new IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DiGAPaywallFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Mirrors fromBundle key for key, except that SavedStateHandle.get returns a boxed value,
    // which is unboxed here into the int locals.
    DiGAPaywallFragmentArgs __result = new DiGAPaywallFragmentArgs();
    if (savedStateHandle.contains("titleResId")) {
      int titleResId;
      titleResId = savedStateHandle.get("titleResId");
      __result.arguments.put("titleResId", titleResId);
    } else {
      throw new IllegalArgumentException("Required argument \"titleResId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("imageResId")) {
      int imageResId;
      imageResId = savedStateHandle.get("imageResId");
      __result.arguments.put("imageResId", imageResId);
    } else {
      throw new IllegalArgumentException("Required argument \"imageResId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("successActionId")) {
      int successActionId;
      successActionId = savedStateHandle.get("successActionId");
      __result.arguments.put("successActionId", successActionId);
    } else {
      throw new IllegalArgumentException("Required argument \"successActionId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("location")) {
      String location;
      location = savedStateHandle.get("location");
      if (location == null) {
        throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("location", location);
    } else {
      throw new IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getTitleResId() {
    // Unboxes straight from the map. This relies on every instance holding all four keys.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Each guard always passes, because all four keys are present, so all four are written and
    // fromBundle(toBundle()) gives back an equal object.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes the same four keys through SavedStateHandle.set, so fromSavedStateHandle can read the
    // result back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("titleResId")) {
      int titleResId = (int) arguments.get("titleResId");
      __result.set("titleResId", titleResId);
    }
    if (arguments.containsKey("imageResId")) {
      int imageResId = (int) arguments.get("imageResId");
      __result.set("imageResId", imageResId);
    }
    if (arguments.containsKey("successActionId")) {
      int successActionId = (int) arguments.get("successActionId");
      __result.set("successActionId", successActionId);
    }
    if (arguments.containsKey("location")) {
      String location = (String) arguments.get("location");
      __result.set("location", location);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DiGAPaywallFragmentArgs that = (DiGAPaywallFragmentArgs) object;
    // Because every instance holds all four keys, the presence checks always agree, and in
    // practice only the value comparisons decide the result.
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
    if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: titleResId 1, imageResId 2, successActionId 3 and location "a" (hash 97) give 31+1
    // = 32, then 992+2 = 994, then 30814+3 = 30817, then 955327+97 = 955424. Large resource ids
    // simply wrap around in int arithmetic.
    int result = 1;
    result = 31 * result + getTitleResId();
    result = 31 * result + getImageResId();
    result = 31 * result + getSuccessActionId();
    result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DiGAPaywallFragmentArgs{"
        + "titleResId=" + getTitleResId()
        + ", imageResId=" + getImageResId()
        + ", successActionId=" + getSuccessActionId()
        + ", location=" + getLocation()
        + "}";
  }

  /**
   * Collects arguments in its own map. build passes that map to a constructor that copies it, so
   * one Builder can produce several independent instances and can keep being changed afterwards.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * location is checked here and in setLocation, so every built instance has a non-null
     * location, just as fromBundle requires.
     */
    public Builder(int titleResId, int imageResId, int successActionId, @NonNull String location) {
      this.arguments.put("titleResId", titleResId);
      this.arguments.put("imageResId", imageResId);
      this.arguments.put("successActionId", successActionId);
      if (location == null) {
        throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("location", location);
    }

    /**
     * Copies the entries of the original, so changing this Builder leaves the original unchanged.
     */
    public Builder(@NonNull DiGAPaywallFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public DiGAPaywallFragmentArgs build() {
      DiGAPaywallFragmentArgs result = new DiGAPaywallFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTitleResId(int titleResId) {
      this.arguments.put("titleResId", titleResId);
      return this;
    }

    @NonNull
    public Builder setImageResId(int imageResId) {
      this.arguments.put("imageResId", imageResId);
      return this;
    }

    @NonNull
    public Builder setSuccessActionId(int successActionId) {
      this.arguments.put("successActionId", successActionId);
      return this;
    }

    @NonNull
    public Builder setLocation(@NonNull String location) {
      if (location == null) {
        throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("location", location);
      return this;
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
  }
}
