/*
 * Carries one int navigation argument, "emergencyType", for a support dashboard. It converts that
 * value between a HashMap, a Bundle and a SavedStateHandle, and uses -1 when the key is absent on
 * read or write. Unlike the string arguments, there is no null check; a null value fails when the
 * code unboxes it. The nested Builder sets the value in its own map, and build copies that map
 * into a new instance.
 */
package com.garmerio.smokefree.support.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SupportDashboardFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  // The int parameter is ignored.
  public SupportDashboardFragmentArgs(int unused, HashMap argumentsMap) {
    this(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  private SupportDashboardFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  private SupportDashboardFragmentArgs() {
  }

  @NonNull
  public static SupportDashboardFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SupportDashboardFragmentArgs __result = new SupportDashboardFragmentArgs();
    // Setting the class loader lets the Bundle unparcel app-defined classes; the int read here
    // does not need it.
    bundle.setClassLoader(SupportDashboardFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("emergencyType")) {
      int emergencyType;
      emergencyType = bundle.getInt("emergencyType");
      __result.arguments.put("emergencyType", emergencyType);
    } else {
      // -1 is the default used when the caller supplied no emergencyType.
      __result.arguments.put("emergencyType", -1);
    }
    return __result;
  }

  @NonNull
  public static SupportDashboardFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SupportDashboardFragmentArgs __result = new SupportDashboardFragmentArgs();
    if (savedStateHandle.contains("emergencyType")) {
      int emergencyType;
      // The cast unboxes the stored value, so a key present with a null value throws
      // NullPointerException here.
      emergencyType = (Integer) savedStateHandle.get("emergencyType");
      __result.arguments.put("emergencyType", emergencyType);
    } else {
      __result.arguments.put("emergencyType", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getEmergencyType() {
    // Precondition: the map must hold "emergencyType", otherwise unboxing the null from get
    // throws; only the factory methods and setEmergencyType guarantee the key.
    return (Integer) arguments.get("emergencyType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("emergencyType")) {
      int emergencyType = (Integer) arguments.get("emergencyType");
      __result.putInt("emergencyType", emergencyType);
    } else {
      // Guarantees the Bundle always has "emergencyType", defaulting to -1.
      __result.putInt("emergencyType", -1);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("emergencyType")) {
      int emergencyType = (Integer) arguments.get("emergencyType");
      __result.set("emergencyType", emergencyType);
    } else {
      __result.set("emergencyType", -1);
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
    SupportDashboardFragmentArgs that = (SupportDashboardFragmentArgs) object;
    if (arguments.containsKey("emergencyType") != that.arguments.containsKey("emergencyType")) {
      return false;
    }
    // Compares the primitive values, so both maps must hold the key or unboxing throws.
    if (getEmergencyType() != that.getEmergencyType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For the default -1 this gives 31 * 1 + (-1) = 30.
    result = 31 * result + getEmergencyType();
    return result;
  }

  @Override
  public String toString() {
    return "SupportDashboardFragmentArgs{"
        + "emergencyType=" + getEmergencyType()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(SupportDashboardFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public SupportDashboardFragmentArgs build() {
      // The 0 is ignored, and the constructor copies the map, so later setEmergencyType calls do
      // not reach the built instance.
      SupportDashboardFragmentArgs result = new SupportDashboardFragmentArgs(0, arguments);
      return result;
    }

    @NonNull
    public Builder setEmergencyType(int emergencyType) {
      // Any int is stored as given, including -1, which is the default value.
      this.arguments.put("emergencyType", emergencyType);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getEmergencyType() {
      // Throws NullPointerException if setEmergencyType was never called and the builder was not
      // copied from an instance holding the key.
      return (Integer) arguments.get("emergencyType");
    }
  }
}
