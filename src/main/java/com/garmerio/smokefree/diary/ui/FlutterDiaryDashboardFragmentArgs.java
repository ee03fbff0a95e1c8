/*
 * Holds the diary dashboard screen's single string argument "_stub" in a map and converts it to
 * and from a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle fill the map,
 * rejecting a present null and storing an empty string when the key is absent. toBundle and
 * toSavedStateHandle write the value back, also falling back to an empty string. Builder starts
 * empty or from a copy of an existing instance, and build copies its map into a new instance, so
 * later setStub calls do not change args already built. equals and hashCode compare the key's
 * presence and its value.
 */
package com.garmerio.smokefree.diary.ui;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FlutterDiaryDashboardFragmentArgs implements NavArgs {
  /**
   * Maps argument names to their values. Instances from fromBundle or fromSavedStateHandle always
   * hold "_stub". One built from an empty Builder may not, and then getStub returns null.
   */
  private final HashMap arguments = new HashMap();

  // The int parameter is not used; only the argument map is copied.
  public FlutterDiaryDashboardFragmentArgs(int ignored, HashMap argumentsMap) {
    this(argumentsMap);
  }

  /**
   * Starts with an empty map, which the factory methods then fill themselves.
   */
  private FlutterDiaryDashboardFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the caller's map, so a Builder that keeps changing
   * after build cannot affect this instance.
   */
  private FlutterDiaryDashboardFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FlutterDiaryDashboardFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FlutterDiaryDashboardFragmentArgs __result = new FlutterDiaryDashboardFragmentArgs();
    // Sets the class loader before any value is read, so values stored in the bundle resolve
    // against this app's classes.
    bundle.setClassLoader(FlutterDiaryDashboardFragmentArgs.class.getClassLoader());
    // A present key holding null throws, while an absent key becomes an empty string; for example,
    // an empty Bundle yields getStub() equal to an empty string.
    if (bundle.containsKey("_stub")) {
      String Stub;
      Stub = bundle.getString("_stub");
      if (Stub == null) {
        throw new IllegalArgumentException("Argument \"_stub\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("_stub", Stub);
    }
    else {
      __result.arguments.put("_stub", "");
    }
    return __result;
  }

  @NonNull
  @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static FlutterDiaryDashboardFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    FlutterDiaryDashboardFragmentArgs __result = new FlutterDiaryDashboardFragmentArgs();
    // Applies the same rules as fromBundle, reading from the SavedStateHandle instead.
    if (savedStateHandle.contains("_stub")) {
      String Stub;
      Stub = savedStateHandle.get("_stub");
      if (Stub == null) {
        throw new IllegalArgumentException("Argument \"_stub\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("_stub", Stub);
    }
    else {
      __result.arguments.put("_stub", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStub() {
    return (String) arguments.get("_stub");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key can be missing only when a Builder never called setStub; the else branch still
    // writes "_stub", so the Bundle always contains it.
    if (arguments.containsKey("_stub")) {
      String Stub = (String) arguments.get("_stub");
      __result.putString("_stub", Stub);
    }
    else {
      __result.putString("_stub", "");
    }
    return __result;
  }

  @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle, so a missing key is stored as an empty string under "_stub".
    if (arguments.containsKey("_stub")) {
      String Stub = (String) arguments.get("_stub");
      __result.set("_stub", Stub);
    }
    else {
      __result.set("_stub", "");
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FlutterDiaryDashboardFragmentArgs that = (FlutterDiaryDashboardFragmentArgs) object;
    // Compares presence first, so an instance lacking the key never equals one that holds it; the
    // value is then compared null-safely.
    if (arguments.containsKey("_stub") != that.arguments.containsKey("_stub")) {
      return false;
    }
    if (getStub() != null ? !getStub().equals(that.getStub()) : that.getStub() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses only the stub value, so equal instances hash alike; a null stub contributes 0, giving
    // 31.
    result = 31 * result + (getStub() != null ? getStub().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FlutterDiaryDashboardFragmentArgs{"
        + "Stub=" + getStub()
        + "}";
  }

  /**
   * Collects arguments in its own map before build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(FlutterDiaryDashboardFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public FlutterDiaryDashboardFragmentArgs build() {
      FlutterDiaryDashboardFragmentArgs result = new FlutterDiaryDashboardFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setStub(@NonNull String Stub) {
      // Checks null explicitly because the @NonNull annotation does not stop a null at run time.
      if (Stub == null) {
        throw new IllegalArgumentException("Argument \"_stub\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("_stub", Stub);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getStub() {
      return (String) arguments.get("_stub");
    }
  }
}
