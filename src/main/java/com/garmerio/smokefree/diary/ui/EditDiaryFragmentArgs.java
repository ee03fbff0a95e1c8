/*
 * Carries the diary argument into the edit diary screen and converts it between a map, a Bundle
 * and a SavedStateHandle. fromBundle and fromSavedStateHandle read it, toBundle and
 * toSavedStateHandle write it, and the Builder assembles an instance directly. Both read methods
 * store a missing diary as a present key with a null value, so every instance they return holds
 * the key.
 */
package com.garmerio.smokefree.diary.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity;

import java.io.Serializable;
import java.util.HashMap;

public class EditDiaryFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private EditDiaryFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so later setDiary calls on the Builder do not
   * change an instance already built.
   */
  private EditDiaryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditDiaryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditDiaryFragmentArgs __result = new EditDiaryFragmentArgs();
    // The bundle needs this class loader to rebuild the app's DiaryEntity object when it reads the
    // stored value.
    bundle.setClassLoader(EditDiaryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("diary")) {
      // Reads with the untyped Bundle.get and casts, which covers a value stored as either
      // Parcelable or Serializable; any other type throws.
      if (Parcelable.class.isAssignableFrom(DiaryEntity.class) || Serializable.class.isAssignableFrom(DiaryEntity.class)) {
        DiaryEntity diary = (DiaryEntity) bundle.get("diary");
        __result.arguments.put("diary", diary);
      } else {
        throw new UnsupportedOperationException(DiaryEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key becomes a present key with a null value, so reading an empty bundle gives an
      // instance equal to one read from a bundle holding a null diary.
      __result.arguments.put("diary", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditDiaryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EditDiaryFragmentArgs __result = new EditDiaryFragmentArgs();
    if (savedStateHandle.contains("diary")) {
      DiaryEntity diary = savedStateHandle.get("diary");
      __result.arguments.put("diary", diary);
    } else {
      __result.arguments.put("diary", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public DiaryEntity getDiary() {
    return (DiaryEntity) arguments.get("diary");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("diary")) {
      DiaryEntity diary = (DiaryEntity) arguments.get("diary");
      // Same rule as reading: a null diary is written as a null Parcelable, a non-null one as
      // Parcelable or Serializable by what DiaryEntity implements.
      if (Parcelable.class.isAssignableFrom(DiaryEntity.class) || diary == null) {
        __result.putParcelable("diary", Parcelable.class.cast(diary));
      } else if (Serializable.class.isAssignableFrom(DiaryEntity.class)) {
        __result.putSerializable("diary", Serializable.class.cast(diary));
      } else {
        throw new UnsupportedOperationException(DiaryEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached only when the key is absent, which can happen for an instance built without
      // setDiary.
      __result.putSerializable("diary", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes the diary with the same null and type rules as toBundle, into a fresh handle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("diary")) {
      DiaryEntity diary = (DiaryEntity) arguments.get("diary");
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
    EditDiaryFragmentArgs that = (EditDiaryFragmentArgs) object;
    // Key presence is compared first, so an instance built without setDiary differs from one whose
    // diary was set to null.
    if (arguments.containsKey("diary") != that.arguments.containsKey("diary")) {
      return false;
    }
    if (getDiary() != null ? !getDiary().equals(that.getDiary()) : that.getDiary() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDiary() != null ? getDiary().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EditDiaryFragmentArgs{"
        + "diary=" + getDiary()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's entries, so changes here leave that instance as
     * it was.
     */
    public Builder(EditDiaryFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public EditDiaryFragmentArgs build() {
      EditDiaryFragmentArgs result = new EditDiaryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDiary(DiaryEntity diary) {
      this.arguments.put("diary", diary);
      return this;
    }

    @SuppressWarnings("unchecked")
    public DiaryEntity getDiary() {
      return (DiaryEntity) arguments.get("diary");
    }
  }
}
