/*
 * Holds the single required boolean argument isFromLogin for the email sign-in screen and moves it
 * between a Bundle, a SavedStateHandle and a typed getter. fromBundle and fromSavedStateHandle
 * read the value from an incoming container and throw when the key is absent. The Builder makes
 * instances from a given value or from a copy of an existing instance. Both paths leave the key
 * set, which getIsFromLogin, equals, hashCode and toString rely on when they unbox it. toBundle
 * and toSavedStateHandle write the value back under the same key, so a round trip gives an equal
 * instance.
 */
package com.garmerio.smokefree.auth.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EmailAuthFragmentArgs implements NavArgs {
  /**
   * Maps the argument name to a boxed Boolean; every read casts it back to boolean and so depends
   * on the key being present.
   */
  private final HashMap arguments = new HashMap();

  private EmailAuthFragmentArgs() {
  }

  /**
   * Copies the builder's map, so later builder setter calls do not change an instance that was
   * already built.
   */
  private EmailAuthFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EmailAuthFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EmailAuthFragmentArgs __result = new EmailAuthFragmentArgs();
    // Gives the bundle this class's loader before any key is read, so any parcelled contents can
    // be unpacked.
    bundle.setClassLoader(EmailAuthFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isFromLogin")) {
      boolean isFromLogin;
      isFromLogin = bundle.getBoolean("isFromLogin");
      __result.arguments.put("isFromLogin", isFromLogin);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromLogin\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EmailAuthFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EmailAuthFragmentArgs __result = new EmailAuthFragmentArgs();
    if (savedStateHandle.contains("isFromLogin")) {
      boolean isFromLogin;
      isFromLogin = savedStateHandle.get("isFromLogin");
      __result.arguments.put("isFromLogin", isFromLogin);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromLogin\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFromLogin() {
    // Unboxes the stored Boolean; the public ways of making an instance all set this key first.
    return (boolean) arguments.get("isFromLogin");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isFromLogin")) {
      boolean isFromLogin = (boolean) arguments.get("isFromLogin");
      __result.putBoolean("isFromLogin", isFromLogin);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isFromLogin")) {
      boolean isFromLogin = (boolean) arguments.get("isFromLogin");
      __result.set("isFromLogin", isFromLogin);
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
    EmailAuthFragmentArgs that = (EmailAuthFragmentArgs) object;
    // Compares key presence before the value, so an instance without the key never equals one that
    // has it.
    if (arguments.containsKey("isFromLogin") != that.arguments.containsKey("isFromLogin")) {
      return false;
    }
    if (getIsFromLogin() != that.getIsFromLogin()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: true gives 31 * 1 + 1 = 32, false gives 31 * 1 + 0 = 31.
    result = 31 * result + (getIsFromLogin() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EmailAuthFragmentArgs{"
        + "isFromLogin=" + getIsFromLogin()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the map, so the builder can change values without touching the original instance.
     */
    public Builder(EmailAuthFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean isFromLogin) {
      this.arguments.put("isFromLogin", isFromLogin);
    }

    @NonNull
    public EmailAuthFragmentArgs build() {
      EmailAuthFragmentArgs result = new EmailAuthFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsFromLogin(boolean isFromLogin) {
      this.arguments.put("isFromLogin", isFromLogin);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromLogin() {
      return (boolean) arguments.get("isFromLogin");
    }
  }
}
