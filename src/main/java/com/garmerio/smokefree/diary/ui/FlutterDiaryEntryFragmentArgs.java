/*
 * Holds the diary entry screen's two arguments in a map: an optional DiaryEntity "diary" and a
 * boolean "isFromShortcut". It converts them to and from a Bundle and a SavedStateHandle. Both
 * read paths store defaults for absent keys: null for the diary and false for the flag. Both write
 * paths emit each key even when the map lacks it. Builder copies an existing instance or starts
 * empty and hands its map to the copying constructor in build. equals and hashCode compare both
 * arguments, including whether each key is present.
 */
package com.garmerio.smokefree.diary.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity;

import java.io.Serializable;
import java.util.HashMap;

public class FlutterDiaryEntryFragmentArgs implements NavArgs {
  /**
   * Maps argument names to values: the diary as a DiaryEntity or null, and the flag as a boxed
   * Boolean.
   */
  private final HashMap arguments = new HashMap();

  // The int parameter is not used; only the argument map is copied.
  public FlutterDiaryEntryFragmentArgs(int ignored, HashMap argumentsMap) {
    this(argumentsMap);
  }

  private FlutterDiaryEntryFragmentArgs() {
  }

  /**
   * Copies entries so the built instance does not share the Builder's map.
   */
  private FlutterDiaryEntryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FlutterDiaryEntryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FlutterDiaryEntryFragmentArgs __result = new FlutterDiaryEntryFragmentArgs();
    bundle.setClassLoader(FlutterDiaryEntryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("diary")) {
      DiaryEntity diary;
      // Checks at run time that DiaryEntity is Parcelable or Serializable, because bundle.get only
      // returns such types. Otherwise it throws before anything is read.
      if (Parcelable.class.isAssignableFrom(DiaryEntity.class)
          || Serializable.class.isAssignableFrom(DiaryEntity.class)) {
        diary = (DiaryEntity) bundle.get("diary");
      } else {
        throw new UnsupportedOperationException(DiaryEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("diary", diary);
    } else {
      // Unlike a missing string argument, a missing diary becomes null, so getDiary returns null
      // rather than failing.
      __result.arguments.put("diary", null);
    }
    if (bundle.containsKey("isFromShortcut")) {
      boolean isFromShortcut;
      isFromShortcut = bundle.getBoolean("isFromShortcut");
      __result.arguments.put("isFromShortcut", isFromShortcut);
    } else {
      // Stores false as a boxed Boolean, so the cast in getIsFromShortcut always finds a value for
      // instances built here.
      __result.arguments.put("isFromShortcut", false);
    }
    return __result;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  @NonNull
  public static FlutterDiaryEntryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FlutterDiaryEntryFragmentArgs __result = new FlutterDiaryEntryFragmentArgs();
    if (savedStateHandle.contains("diary")) {
      DiaryEntity diary;
      // SavedStateHandle.get returns the stored object and relies on the target type for the cast,
      // with no Parcelable or Serializable check.
      diary = savedStateHandle.get("diary");
      __result.arguments.put("diary", diary);
    } else {
      __result.arguments.put("diary", null);
    }
    if (savedStateHandle.contains("isFromShortcut")) {
      boolean isFromShortcut;
      // Reads a Boolean and unboxes it into the primitive local.
      isFromShortcut = savedStateHandle.<Boolean>get("isFromShortcut");
      __result.arguments.put("isFromShortcut", isFromShortcut);
    } else {
      __result.arguments.put("isFromShortcut", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public DiaryEntity getDiary() {
    return (DiaryEntity) arguments.get("diary");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFromShortcut() {
    // Unboxes the stored Boolean; both factory methods always store one.
    return (boolean) arguments.get("isFromShortcut");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("diary")) {
      DiaryEntity diary = (DiaryEntity) arguments.get("diary");
      // Chooses putParcelable when DiaryEntity is Parcelable, or when the value is null, since a
      // null needs no type. Otherwise it uses putSerializable if possible and throws if neither
      // applies. For example, a null diary gives putParcelable("diary", null).
      if (Parcelable.class.isAssignableFrom(DiaryEntity.class) || diary == null) {
        __result.putParcelable("diary", Parcelable.class.cast(diary));
      } else if (Serializable.class.isAssignableFrom(DiaryEntity.class)) {
        __result.putSerializable("diary", Serializable.class.cast(diary));
      } else {
        throw new UnsupportedOperationException(DiaryEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Writes a null under "diary", so the Bundle contains the key even when the map lacks it.
      __result.putSerializable("diary", null);
    }
    if (arguments.containsKey("isFromShortcut")) {
      boolean isFromShortcut = (boolean) arguments.get("isFromShortcut");
      __result.putBoolean("isFromShortcut", isFromShortcut);
    } else {
      // Defaults the flag to false, matching the default used when reading.
      __result.putBoolean("isFromShortcut", false);
    }
    return __result;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("diary")) {
      DiaryEntity diary = (DiaryEntity) arguments.get("diary");
      // Uses the same type selection as toBundle, but stores the value with SavedStateHandle.set.
      if (Parcelable.class.isAssignableFrom(DiaryEntity.class) || diary == null) {
        __result.set("diary", Parcelable.class.cast(diary));
      } else if (Serializable.class.isAssignableFrom(DiaryEntity.class)) {
        __result.set("diary", Serializable.class.cast(diary));
      } else {
        throw new UnsupportedOperationException(DiaryEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("diary", null);
    }
    if (arguments.containsKey("isFromShortcut")) {
      boolean isFromShortcut = (boolean) arguments.get("isFromShortcut");
      __result.set("isFromShortcut", isFromShortcut);
    } else {
      __result.set("isFromShortcut", false);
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
    FlutterDiaryEntryFragmentArgs that = (FlutterDiaryEntryFragmentArgs) object;
    // For each key, compares presence first and then the value; the diary value is compared
    // null-safely with equals.
    if (arguments.containsKey("diary") != that.arguments.containsKey("diary")) {
      return false;
    }
    if (getDiary() != null ? !getDiary().equals(that.getDiary()) : that.getDiary() != null) {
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
    // Folds the diary's hash, or 0 for null, and then the flag as 1 or 0. For example, a null
    // diary with isFromShortcut true gives 31*(31*1+0)+1 = 962.
    result = 31 * result + (getDiary() != null ? getDiary().hashCode() : 0);
    result = 31 * result + (getIsFromShortcut() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FlutterDiaryEntryFragmentArgs{"
        + "diary=" + getDiary()
        + ", isFromShortcut=" + getIsFromShortcut()
        + "}";
  }

  /**
   * Keeps its own map, starting empty or as a copy of an existing instance's map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(FlutterDiaryEntryFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public FlutterDiaryEntryFragmentArgs build() {
      FlutterDiaryEntryFragmentArgs result = new FlutterDiaryEntryFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public DiaryEntity getDiary() {
      return (DiaryEntity) arguments.get("diary");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getIsFromShortcut() {
      // Unboxes the stored value, which is present only after setIsFromShortcut or when copied
      // from an instance.
      return (boolean) arguments.get("isFromShortcut");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDiary(DiaryEntity diary) {
      // Accepts null, because the diary argument is optional.
      this.arguments.put("diary", diary);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setIsFromShortcut(boolean isFromShortcut) {
      this.arguments.put("isFromShortcut", isFromShortcut);
      return this;
    }
  }
}
