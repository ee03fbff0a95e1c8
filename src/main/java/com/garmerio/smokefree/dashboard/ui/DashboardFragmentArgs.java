/*
 * Keeps two boolean navigation arguments in a private map keyed by name, and reads them back
 * through typed getters. It converts them to and from a Bundle or a SavedStateHandle. The two
 * static factories and the two converters mirror each other, so an instance with both keys set
 * survives a round trip unchanged. The Builder offers a second way in, through setters and build.
 */
package com.garmerio.smokefree.dashboard.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashboardFragmentArgs implements NavArgs {
  /**
   * Raw HashMap from name to boxed Boolean; the getters unbox with a cast, so a key that is absent
   * or holds null makes them throw NullPointerException.
   */
  private final HashMap arguments = new HashMap();

  private DashboardFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DashboardFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DashboardFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashboardFragmentArgs __result = new DashboardFragmentArgs();
    // Sets this class's loader on the bundle before any value is read from it.
    bundle.setClassLoader(DashboardFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("shouldNavigateToClinics")) {
      boolean shouldNavigateToClinics = bundle.getBoolean("shouldNavigateToClinics");
      __result.arguments.put("shouldNavigateToClinics", shouldNavigateToClinics);
    } else {
      __result.arguments.put("shouldNavigateToClinics", false);
    }
    if (bundle.containsKey("shouldOpenStressLevels")) {
      boolean shouldOpenStressLevels = bundle.getBoolean("shouldOpenStressLevels");
      __result.arguments.put("shouldOpenStressLevels", shouldOpenStressLevels);
    } else {
      __result.arguments.put("shouldOpenStressLevels", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DashboardFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashboardFragmentArgs __result = new DashboardFragmentArgs();
    if (savedStateHandle.contains("shouldNavigateToClinics")) {
      // A key that is present but holds null fails when unboxed into the boolean local with
      // NullPointerException, and a non-Boolean value fails with ClassCastException; only an
      // absent key falls back to false.
      boolean shouldNavigateToClinics = savedStateHandle.get("shouldNavigateToClinics");
      __result.arguments.put("shouldNavigateToClinics", shouldNavigateToClinics);
    } else {
      __result.arguments.put("shouldNavigateToClinics", false);
    }
    if (savedStateHandle.contains("shouldOpenStressLevels")) {
      boolean shouldOpenStressLevels = savedStateHandle.get("shouldOpenStressLevels");
      __result.arguments.put("shouldOpenStressLevels", shouldOpenStressLevels);
    } else {
      __result.arguments.put("shouldOpenStressLevels", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DashboardFragmentArgs that = (DashboardFragmentArgs) object;
    // Presence of each key is compared before its value, so an instance missing a key never equals
    // one that has it; when both lack it, the getter call below unboxes null and throws.
    if (arguments.containsKey("shouldNavigateToClinics") != that.arguments.containsKey("shouldNavigateToClinics")) {
      return false;
    }
    if (getShouldNavigateToClinics() != that.getShouldNavigateToClinics()) {
      return false;
    }
    if (arguments.containsKey("shouldOpenStressLevels") != that.arguments.containsKey("shouldOpenStressLevels")) {
      return false;
    }
    if (getShouldOpenStressLevels() != that.getShouldOpenStressLevels()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  public boolean getShouldNavigateToClinics() {
    return (boolean) arguments.get("shouldNavigateToClinics");
  }

  @SuppressWarnings("unchecked")
  public boolean getShouldOpenStressLevels() {
    return (boolean) arguments.get("shouldOpenStressLevels");
  }

  @Override
  public int hashCode() {
    // Combines the two flags with the usual factor 31: clinics true and stress levels false gives
    // 31*1+1 = 32, then 31*32+0 = 992, while both true gives 993 and both false gives 961.
    int result = 1;
    result = 31 * result + (getShouldNavigateToClinics() ? 1 : 0);
    result = 31 * result + (getShouldOpenStressLevels() ? 1 : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Unlike the getters, tolerates a missing key and writes false, the same default fromBundle
    // uses, so the bundle always holds both booleans.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle, writing both keys into a new SavedStateHandle with false for any absent
    // one.
    if (arguments.containsKey("shouldNavigateToClinics")) {
      boolean shouldNavigateToClinics = (boolean) arguments.get("shouldNavigateToClinics");
      __result.set("shouldNavigateToClinics", shouldNavigateToClinics);
    } else {
      __result.set("shouldNavigateToClinics", false);
    }
    if (arguments.containsKey("shouldOpenStressLevels")) {
      boolean shouldOpenStressLevels = (boolean) arguments.get("shouldOpenStressLevels");
      __result.set("shouldOpenStressLevels", shouldOpenStressLevels);
    } else {
      __result.set("shouldOpenStressLevels", false);
    }
    return __result;
  }

  @Override
  public String toString() {
    return "DashboardFragmentArgs{"
        + "shouldNavigateToClinics=" + getShouldNavigateToClinics()
        + ", shouldOpenStressLevels=" + getShouldOpenStressLevels()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DashboardFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * An empty builder: build() then yields args with neither key, whose getters, equals, hashCode
     * and toString throw until both setters have been called.
     */
    public Builder() {
    }

    @NonNull
    public DashboardFragmentArgs build() {
      // The private constructor copies the map with putAll, so later setter calls on this builder
      // do not reach the returned object.
      DashboardFragmentArgs result = new DashboardFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setShouldNavigateToClinics(boolean shouldNavigateToClinics) {
      this.arguments.put("shouldNavigateToClinics", shouldNavigateToClinics);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setShouldOpenStressLevels(boolean shouldOpenStressLevels) {
      this.arguments.put("shouldOpenStressLevels", shouldOpenStressLevels);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getShouldNavigateToClinics() {
      // Reads the builder's current map, so it throws NullPointerException if the key has not been
      // set or copied in.
      return (boolean) arguments.get("shouldNavigateToClinics");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getShouldOpenStressLevels() {
      return (boolean) arguments.get("shouldOpenStressLevels");
    }
  }
}
