/*
 * Holds the settings screen's one navigation argument, openSmokingData, in a private map and
 * converts it to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle
 * always store the key, defaulting to false, while the Builder stores it only when
 * setOpenSmokingData is called. toBundle and toSavedStateHandle write false for a missing key, so
 * a round trip through either one always yields an explicit value.
 */
package com.garmerio.smokefree.ui.main.childs.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SettingsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  public SettingsFragmentArgs(int unused, HashMap argumentsMap) {
    this(argumentsMap);
  }

  private SettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SettingsFragmentArgs(@NonNull HashMap argumentsMap) {
    // putAll copies the entries, so later changes to the Builder's map do not reach an instance
    // that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SettingsFragmentArgs __result = new SettingsFragmentArgs();
    // The class loader is set before any key is read, so the bundle unparcels with this class's
    // loader.
    bundle.setClassLoader(SettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("openSmokingData")) {
      boolean openSmokingData = bundle.getBoolean("openSmokingData");
      __result.arguments.put("openSmokingData", openSmokingData);
    } else {
      __result.arguments.put("openSmokingData", false);
    }
    return __result;
  }

  @NonNull
  public static SettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SettingsFragmentArgs __result = new SettingsFragmentArgs();
    if (savedStateHandle.contains("openSmokingData")) {
      boolean openSmokingData = savedStateHandle.get("openSmokingData");
      __result.arguments.put("openSmokingData", openSmokingData);
    } else {
      __result.arguments.put("openSmokingData", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getOpenSmokingData() {
    Object openSmokingData = arguments.get("openSmokingData");
    // The null check makes args built from an empty Builder read as false instead of failing on
    // the cast.
    return openSmokingData != null && (boolean) openSmokingData;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("openSmokingData")) {
      boolean openSmokingData = (boolean) arguments.get("openSmokingData");
      __result.putBoolean("openSmokingData", openSmokingData);
    } else {
      __result.putBoolean("openSmokingData", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("openSmokingData")) {
      boolean openSmokingData = (boolean) arguments.get("openSmokingData");
      __result.set("openSmokingData", openSmokingData);
    } else {
      __result.set("openSmokingData", false);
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
    SettingsFragmentArgs that = (SettingsFragmentArgs) object;
    // Presence counts as well as value. So new Builder().build() is not equal to fromBundle(new
    // Bundle()), even though both report false.
    if (arguments.containsKey("openSmokingData") != that.arguments.containsKey("openSmokingData")) {
      return false;
    }
    if (getOpenSmokingData() != that.getOpenSmokingData()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the value is hashed: true gives 31*1+1 = 32, and false gives 31.
    result = 31 * result + (getOpenSmokingData() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SettingsFragmentArgs{"
        + "openSmokingData=" + getOpenSmokingData()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(SettingsFragmentArgs original) {
      // The original's map is copied, so setters called on the builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public SettingsFragmentArgs build() {
      SettingsFragmentArgs result = new SettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOpenSmokingData(boolean openSmokingData) {
      this.arguments.put("openSmokingData", openSmokingData);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenSmokingData() {
      return (boolean) arguments.get("openSmokingData");
    }
  }
}
