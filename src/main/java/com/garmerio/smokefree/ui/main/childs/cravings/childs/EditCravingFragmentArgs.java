/*
 * Holds the two navigation arguments of the craving-editing screen, an optional CravingEntity
 * under "craving" and a boolean under "isFromShortcut", in one untyped map. It converts them to
 * and from a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle fill the map and
 * put null for a missing craving and false for a missing flag. toBundle and toSavedStateHandle
 * write both keys back using the same defaults. The nested Builder keeps its own map, and build()
 * copies that map into a new instance. equals and hashCode compare the stored values, and equals
 * also compares which keys are present.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

public class EditCravingFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names, and the map is raw, so values come out as Object and every getter
   * has to cast them.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two factories, which put both keys themselves before returning.
   */
  private EditCravingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EditCravingFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so a Builder that is changed after build() does not alter this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  /**
   * The int parameter is never read; the constructor only forwards the map to the private one.
   */
  public EditCravingFragmentArgs(int ignored, HashMap argumentsMap) {
    this(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditCravingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditCravingFragmentArgs __result = new EditCravingFragmentArgs();
    // Gives the Bundle this class's loader so that it can unparcel a CravingEntity when get is
    // called below.
    bundle.setClassLoader(EditCravingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("craving")) {
      // Both checks look at the class, not the value, so for a given CravingEntity type they pass
      // or throw on every call.
      if (!Parcelable.class.isAssignableFrom(CravingEntity.class) && !Serializable.class.isAssignableFrom(CravingEntity.class)) {
        throw new UnsupportedOperationException(CravingEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      CravingEntity craving = (CravingEntity) bundle.get("craving");
      __result.arguments.put("craving", craving);
    } else {
      // A missing key is stored as null rather than left out, so equals treats the result as
      // having the key.
      __result.arguments.put("craving", null);
    }
    if (bundle.containsKey("isFromShortcut")) {
      boolean isFromShortcut = bundle.getBoolean("isFromShortcut");
      __result.arguments.put("isFromShortcut", isFromShortcut);
    } else {
      // A missing flag defaults to false, which keeps the later unboxing in getIsFromShortcut from
      // meeting null.
      __result.arguments.put("isFromShortcut", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static EditCravingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EditCravingFragmentArgs __result = new EditCravingFragmentArgs();
    if (savedStateHandle.contains("craving")) {
      CravingEntity craving = savedStateHandle.get("craving");
      __result.arguments.put("craving", craving);
    } else {
      __result.arguments.put("craving", null);
    }
    if (savedStateHandle.contains("isFromShortcut")) {
      Boolean isFromShortcut = savedStateHandle.get("isFromShortcut");
      // isFromShortcut is a non-null boolean argument
      Objects.requireNonNull(isFromShortcut);
      __result.arguments.put("isFromShortcut", isFromShortcut);
    } else {
      __result.arguments.put("isFromShortcut", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  @CheckResult
  public CravingEntity getCraving() {
    // Returns null both when the stored craving is null and when the key is absent.
    return (CravingEntity) arguments.get("craving");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFromShortcut() {
    // Casts the stored Object to boolean, which unboxes it; both factories always store a Boolean
    // here.
    return (boolean) arguments.get("isFromShortcut");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("craving")) {
      CravingEntity craving = (CravingEntity) arguments.get("craving");
      // The null test sends a null craving through putParcelable even when the type is only
      // Serializable. This works because Parcelable.class.cast(null) returns null instead of
      // throwing.
      if (Parcelable.class.isAssignableFrom(CravingEntity.class) || craving == null) {
        __result.putParcelable("craving", Parcelable.class.cast(craving));
      } else if (Serializable.class.isAssignableFrom(CravingEntity.class)) {
        __result.putSerializable("craving", Serializable.class.cast(craving));
      } else {
        throw new UnsupportedOperationException(CravingEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Writes the key even when it was absent, so fromBundle on this Bundle finds containsKey
      // true and reads back null, which gives the same craving.
      __result.putSerializable("craving", null);
    }
    if (arguments.containsKey("isFromShortcut")) {
      boolean isFromShortcut = (boolean) arguments.get("isFromShortcut");
      __result.putBoolean("isFromShortcut", isFromShortcut);
    } else {
      __result.putBoolean("isFromShortcut", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("craving")) {
      CravingEntity craving = (CravingEntity) arguments.get("craving");
      // Uses the same Parcelable-or-null, then Serializable, order as toBundle, so both forms
      // store the craving under the same rule.
      if (Parcelable.class.isAssignableFrom(CravingEntity.class) || craving == null) {
        __result.set("craving", Parcelable.class.cast(craving));
      } else if (Serializable.class.isAssignableFrom(CravingEntity.class)) {
        __result.set("craving", Serializable.class.cast(craving));
      } else {
        throw new UnsupportedOperationException(CravingEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("craving", null);
    }
    if (arguments.containsKey("isFromShortcut")) {
      Boolean isFromShortcut = (Boolean) arguments.get("isFromShortcut");
      // isFromShortcut is a non-null boolean argument
      Objects.requireNonNull(isFromShortcut);
      __result.set("isFromShortcut", isFromShortcut);
    } else {
      __result.set("isFromShortcut", false);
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
    EditCravingFragmentArgs that = (EditCravingFragmentArgs) object;
    // Key presence counts: craving stored as null does not equal a missing craving, although
    // getCraving returns null for both.
    if (arguments.containsKey("craving") != that.arguments.containsKey("craving")) {
      return false;
    }
    if (getCraving() != null ? !getCraving().equals(that.getCraving()) : that.getCraving() != null) {
      return false;
    }
    if (arguments.containsKey("isFromShortcut") != that.arguments.containsKey("isFromShortcut")) {
      return false;
    }
    if (getIsFromShortcut() != that.getIsFromShortcut()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the usual multiply-by-31 scheme over the values only, with no craving and the flag
    // true: 1 becomes 31, then 31*31+1 = 962.
    result = 31 * result + (getCraving() != null ? getCraving().hashCode() : 0);
    result = 31 * result + (getIsFromShortcut() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EditCravingFragmentArgs{"
        + "craving=" + getCraving()
        + ", isFromShortcut=" + getIsFromShortcut()
        + "}";
  }

  /**
   * Accumulates arguments in its own map, so one Builder can produce several independent
   * instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull EditCravingFragmentArgs original) {
      // Copies the original's entries, so setters on this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public EditCravingFragmentArgs build() {
      EditCravingFragmentArgs result = new EditCravingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCraving(@Nullable CravingEntity craving) {
      this.arguments.put("craving", craving);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsFromShortcut(boolean isFromShortcut) {
      this.arguments.put("isFromShortcut", isFromShortcut);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @CheckResult
    public CravingEntity getCraving() {
      return (CravingEntity) arguments.get("craving");
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    public boolean getIsFromShortcut() {
      // Unboxes the stored value the same way as the outer getter, so it depends on the key
      // holding a Boolean.
      return (boolean) arguments.get("isFromShortcut");
    }
  }
}
