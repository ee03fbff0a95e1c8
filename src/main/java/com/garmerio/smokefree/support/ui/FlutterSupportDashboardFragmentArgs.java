/*
 * Carries one string navigation argument, "_stub", for a dashboard screen, and moves it between a
 * HashMap, a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle read the key, and
 * both use "" when it is absent. Both throw when the key is present but holds null. toBundle and
 * toSavedStateHandle write the value back and fall back to "" when the map lacks the key. The
 * nested Builder fills its own map and copies it into a new instance on build.
 */
package com.garmerio.smokefree.support.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FlutterSupportDashboardFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; the factory methods always store "_stub", but the public constructor
   * and Builder may leave it out.
   */
  private final HashMap arguments = new HashMap();

  // The int parameter is ignored.
  public FlutterSupportDashboardFragmentArgs(int unused, HashMap argumentsMap) {
    this(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  private FlutterSupportDashboardFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  private FlutterSupportDashboardFragmentArgs() {
  }

  @NonNull
  public static FlutterSupportDashboardFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FlutterSupportDashboardFragmentArgs __result = new FlutterSupportDashboardFragmentArgs();
    // Setting the class loader lets the Bundle unparcel app-defined classes; the string read here
    // does not need it.
    bundle.setClassLoader(FlutterSupportDashboardFragmentArgs.class.getClassLoader());
    // An absent key means "not supplied" and gets the default "", but a key stored with a null
    // value is rejected, e.g. putString("_stub", null) makes this method throw.
    if (bundle.containsKey("_stub")) {
      String _stub;
      _stub = bundle.getString("_stub");
      if (_stub == null) {
        throw new IllegalArgumentException("Argument \"_stub\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("_stub", _stub);
    } else {
      __result.arguments.put("_stub", "");
    }
    return __result;
  }

  @NonNull
  public static FlutterSupportDashboardFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FlutterSupportDashboardFragmentArgs __result = new FlutterSupportDashboardFragmentArgs();
    if (savedStateHandle.contains("_stub")) {
      String _stub;
      _stub = (String) savedStateHandle.get("_stub");
      if (_stub == null) {
        throw new IllegalArgumentException("Argument \"_stub\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("_stub", _stub);
    } else {
      __result.arguments.put("_stub", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStub() {
    // Returns null when the map lacks "_stub", for example for an instance built by a Builder
    // whose setStub was never called.
    return (String) arguments.get("_stub");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("_stub")) {
      String _stub = (String) arguments.get("_stub");
      __result.putString("_stub", _stub);
    } else {
      // Guarantees the Bundle always has "_stub", so fromBundle on it never needs the default
      // branch.
      __result.putString("_stub", "");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("_stub")) {
      String _stub = (String) arguments.get("_stub");
      __result.set("_stub", _stub);
    } else {
      __result.set("_stub", "");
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
    FlutterSupportDashboardFragmentArgs that = (FlutterSupportDashboardFragmentArgs) object;
    // Key presence is compared before the values, so an instance without "_stub" never equals one
    // whose "_stub" is set.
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
    // For the default stub "" this gives 31 * 1 + 0 = 31, because "".hashCode() is 0.
    result = 31 * result + (getStub() != null ? getStub().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FlutterSupportDashboardFragmentArgs{"
        + "Stub=" + getStub()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(FlutterSupportDashboardFragmentArgs original) {
      // Copies the entries, so later setStub calls on this builder leave the original's map
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public FlutterSupportDashboardFragmentArgs build() {
      // The 0 is ignored, and the constructor copies the map again, so setStub calls made after
      // build do not reach the built instance.
      FlutterSupportDashboardFragmentArgs result = new FlutterSupportDashboardFragmentArgs(0, arguments);
      return result;
    }

    @NonNull
    public Builder setStub(@NonNull String _stub) {
      // Checked at runtime because @NonNull alone does not stop a null from being passed.
      if (_stub == null) {
        throw new IllegalArgumentException("Argument \"_stub\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("_stub", _stub);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStub() {
      return (String) arguments.get("_stub");
    }
  }
}
