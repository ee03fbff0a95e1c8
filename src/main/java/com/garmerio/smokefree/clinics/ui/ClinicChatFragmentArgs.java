/*
 * Carries the clinic chat screen's two required navigation arguments, a ClinicRoom under the key
 * "clinicRoom" and a String under "title", in a single private HashMap. Instances come from
 * fromBundle or fromSavedStateHandle, which check that both keys are present and non-null, or from
 * Builder, which copies or sets them; the private constructors keep other code from filling the
 * map directly. toBundle and toSavedStateHandle write the same keys back, so a round trip yields
 * an object that is equal under equals and hashCode.
 */
package com.garmerio.smokefree.clinics.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.garmerio.smokefree.clinics.ui.model.ClinicRoom;

import java.io.Serializable;
import java.util.HashMap;

public class ClinicChatFragmentArgs implements NavArgs {
  /**
   * Entries are stored untyped under their argument names, and each getter casts its value back to
   * the expected type.
   */
  private final HashMap arguments = new HashMap();

  private ClinicChatFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so a later setter call on the same Builder
   * leaves instances that were already built unchanged.
   */
  private ClinicChatFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static ClinicChatFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ClinicChatFragmentArgs __result = new ClinicChatFragmentArgs();
    // Sets the class loader before any read, so a ClinicRoom stored in the bundle can be
    // unmarshalled with the app's classes rather than a loader that cannot find them.
    bundle.setClassLoader(ClinicChatFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("clinicRoom")) {
      ClinicRoom clinicRoom;
      // This checks the class, not the value, so for ClinicRoom it either always passes or always
      // throws, whatever the bundle holds.
      if (Parcelable.class.isAssignableFrom(ClinicRoom.class) || Serializable.class.isAssignableFrom(ClinicRoom.class)) {
        clinicRoom = (ClinicRoom) bundle.get("clinicRoom");
      } else {
        throw new UnsupportedOperationException(ClinicRoom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }

      // A key that is present but holds null is rejected just like a missing key, which keeps
      // getClinicRoom non-null.
      if(clinicRoom == null)
        throw new IllegalArgumentException("Argument \"clinicRoom\" is marked as non-null but was passed a null value.");

      __result.arguments.put("clinicRoom", clinicRoom);
    } else {
      throw new IllegalArgumentException("Required argument \"clinicRoom\" is missing and does not have an android:defaultValue");
    }

    // title is checked only after clinicRoom, so a bundle missing both keys reports clinicRoom
    // first; the successful return sits inside this branch.
    if (bundle.containsKey("title")) {
      String title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      } else {
        __result.arguments.put("title", title);
        return __result;
      }
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
  }

  @NonNull
  public static ClinicChatFragmentArgs fromSavedStateHandle(
          @NonNull SavedStateHandle savedStateHandle) {
    ClinicChatFragmentArgs __result = new ClinicChatFragmentArgs();
    // Unlike fromBundle, this path sets no class loader and skips the Parcelable/Serializable
    // check; it reads the value through SavedStateHandle's generic get and applies the same
    // presence and null rules.
    if (savedStateHandle.contains("clinicRoom")) {
      ClinicRoom clinicRoom = savedStateHandle.get("clinicRoom");

      if(clinicRoom == null)
        throw new IllegalArgumentException("Argument \"clinicRoom\" is marked as non-null but was passed a null value.");

      __result.arguments.put("clinicRoom", clinicRoom);
    } else {
      throw new IllegalArgumentException("Required argument \"clinicRoom\" is missing and does not have an android:defaultValue");
    }

    if (savedStateHandle.contains("title")) {
      String title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      } else {
        __result.arguments.put("title", title);
        return __result;
      }
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ClinicRoom getClinicRoom() {
    // Every way to obtain an instance stores both keys with non-null values, so this cast yields a
    // non-null ClinicRoom.
    return (ClinicRoom) this.arguments.get("clinicRoom");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) this.arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (this.arguments.containsKey("clinicRoom")) {
      ClinicRoom clinicRoom = (ClinicRoom) this.arguments.get("clinicRoom");
      // Parcelable is preferred; Class.cast(null) returns null, so a null value takes this branch
      // whatever ClinicRoom implements.
      if (Parcelable.class.isAssignableFrom(ClinicRoom.class) || clinicRoom == null) {
        __result.putParcelable("clinicRoom", Parcelable.class.cast(clinicRoom));
      } else if (Serializable.class.isAssignableFrom(ClinicRoom.class)) {
        // Serializable is used only when ClinicRoom is not Parcelable; if it is neither, writing
        // fails with the same exception that fromBundle throws.
        __result.putSerializable("clinicRoom", Serializable.class.cast(clinicRoom));
      } else {
        throw new UnsupportedOperationException(ClinicRoom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }

    if (this.arguments.containsKey("title")) {
      String title = (String) this.arguments.get("title");
      // Stored as a plain String, which fromBundle reads back with getString.
      __result.putString("title", title);
    }

    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (this.arguments.containsKey("clinicRoom")) {
      ClinicRoom clinicRoom = (ClinicRoom) this.arguments.get("clinicRoom");
      if (Parcelable.class.isAssignableFrom(ClinicRoom.class) || clinicRoom == null) {
        // Uses the same keys and the same Parcelable-first order as toBundle, so
        // fromSavedStateHandle can read this handle back.
        __result.set("clinicRoom", Parcelable.class.cast(clinicRoom));
      } else if (Serializable.class.isAssignableFrom(ClinicRoom.class)) {
        __result.set("clinicRoom", Serializable.class.cast(clinicRoom));
      } else {
        throw new UnsupportedOperationException(ClinicRoom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }

    if (this.arguments.containsKey("title")) {
      String title = (String) this.arguments.get("title");
      __result.set("title", title);
    }

    return __result;
  }


  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && this.getClass() == object.getClass()) {
      ClinicChatFragmentArgs that = (ClinicChatFragmentArgs)object;
      // Key presence is compared before values, so an absent key and a key mapped to null do not
      // count as equal.
      if (this.arguments.containsKey("clinicRoom") != that.arguments.containsKey("clinicRoom")) {
        return false;
      } else if (this.getClinicRoom() != null ? !this.getClinicRoom().equals(that.getClinicRoom()) : that.getClinicRoom() != null) {
        return false;
      } else if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      } else {
        if (this.getTitle() != null) {
          if (!this.getTitle().equals(that.getTitle())) {
            return false;
          }
        } else if (that.getTitle() != null) {
          return false;
        }

        return true;
      }
    } else {
      return false;
    }
  }


  public int hashCode() {
    // Uses the 31-multiplier pattern over clinicRoom then title, with null counting as 0. For
    // example, a room hash of 5 and a title hash of 7 give 31*(31*1+5)+7 = 31*36+7 = 1123. Objects
    // that are equal share both getters' values, so they share the hash.
    int result = 1;
    result = 31 * result + (this.getClinicRoom() != null ? this.getClinicRoom().hashCode() : 0);
    result = 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
    return result;
  }


  public String toString() {
    // Values come through the getters, so each argument appears through its own toString.
    return "ClinicChatFragmentArgs{" + "clinicRoom=" + this.getClinicRoom() + ", " + "title=" + this.getTitle() + "}";
  }

  /**
   * Collects arguments in its own map; build copies that map, so one Builder can produce several
   * independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's entries, so a caller can replace one argument and keep
     * the other.
     */
    public Builder(@NonNull ClinicChatFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Both arguments are required up front; the null checks run at runtime because the annotations
     * alone do not stop Java callers from passing null.
     */
    public Builder(@NonNull ClinicRoom clinicRoom, @NonNull String title){
      if (clinicRoom == null)
        throw new IllegalArgumentException("Argument \"clinicRoom\" is marked as non-null but was passed a null value.");

      // clinicRoom is stored before title is checked, but a throw from the constructor leaves no
      // Builder behind, so the half-filled map is never used.
      this.arguments.put("clinicRoom", clinicRoom);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("title", title);
      }
    }


    @NonNull
    public ClinicChatFragmentArgs build() {
      ClinicChatFragmentArgs result = new ClinicChatFragmentArgs(this.arguments);
      return result;
    }


    @NonNull
    public ClinicChatFragmentArgs.Builder setClinicRoom(@NonNull ClinicRoom clinicRoom) {
      if (clinicRoom == null) {
        throw new IllegalArgumentException("Argument \"clinicRoom\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("clinicRoom", clinicRoom);
        return this;
      }
    }


    @NonNull
    public ClinicChatFragmentArgs.Builder setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("title", title);
        return this;
      }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ClinicRoom getClinicRoom() {
      // Reflects any setter calls made since construction, not only the constructor's values.
      return (ClinicRoom) this.arguments.get("clinicRoom");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) this.arguments.get("title");
    }
  }
}
