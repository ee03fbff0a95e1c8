/*
 * Carries the two required arguments of the mission-complete screen, a TotalMissionEntity under
 * the key "mission" and a String under "title", in a private map. Instances come from fromBundle
 * or fromSavedStateHandle when arguments are read, or from the Builder when they are created; both
 * readers throw IllegalArgumentException if either key is absent or holds null. toBundle and
 * toSavedStateHandle write the same keys back, storing mission as Parcelable or as Serializable
 * depending on which interface TotalMissionEntity implements. equals and hashCode look only at the
 * two stored values.
 */
package com.garmerio.smokefree.missions.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.garmerio.smokefree.missions.model.TotalMissionEntity;

import java.io.Serializable;
import java.util.HashMap;

public class MissionCompleteFragmentArgs implements NavArgs {
   /**
    * Every reader, writer and the Builder must spell the keys "mission" and "title" exactly the
    * same way, or a value is silently not found and comes back as null.
    */
   private final HashMap arguments;

   /**
    * The int is never read; it gives this public constructor a signature distinct from the private
    * one that takes only a map.
    */
   public MissionCompleteFragmentArgs(int ignored, HashMap argumentsMap) {
      this(argumentsMap);
   }

   /**
    * Starts with an empty map that the static readers fill afterwards; if a reader throws, the
    * half-filled object is discarded.
    */
   private MissionCompleteFragmentArgs() {
      this.arguments = new HashMap();
   }

   /**
    * Copies the entries into a new map, so later changes to the caller's map do not reach this
    * object.
    */
   private MissionCompleteFragmentArgs(HashMap argumentsMap) {
      this.arguments = new HashMap();
      this.arguments.putAll(argumentsMap);
   }

   /**
    * Reads mission first and then title, and returns only when both are present and non-null; a
    * bundle missing both keys reports the mission error.
    */
   @NonNull
   public static MissionCompleteFragmentArgs fromBundle(@NonNull Bundle bundle) {
      MissionCompleteFragmentArgs __result = new MissionCompleteFragmentArgs();
      // The class loader is set before reading, so a Parcelable or Serializable mission is rebuilt
      // with the app's own classes rather than the framework's default loader.
      bundle.setClassLoader(MissionCompleteFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("mission")) {
         // This is a runtime check on the class itself: if TotalMissionEntity implemented neither
         // interface, every call would fail here with UnsupportedOperationException, even for a
         // correct bundle.
         if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
            // bundle.get returns Object, so this cast throws ClassCastException if the key holds a
            // value of another type.
            TotalMissionEntity mission = (TotalMissionEntity)bundle.get("mission");
            if (mission == null) {
               throw new IllegalArgumentException("Argument \"mission\" is marked as non-null but was passed a null value.");
            }

            __result.arguments.put("mission", mission);
         } else {
            throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"mission\" is missing and does not have an android:defaultValue");
      }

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

   /**
    * Follows the same rules and order as fromBundle, but skips the class loader step and the
    * Parcelable/Serializable check and casts the stored values directly.
    */
   @NonNull
   public static MissionCompleteFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
      MissionCompleteFragmentArgs __result = new MissionCompleteFragmentArgs();
      if (savedStateHandle.contains("mission")) {
         // If the handle holds something other than a TotalMissionEntity under this key, the cast
         // throws ClassCastException.
         TotalMissionEntity mission = (TotalMissionEntity)savedStateHandle.get("mission");
         if (mission == null) {
            throw new IllegalArgumentException("Argument \"mission\" is marked as non-null but was passed a null value.");
         }

         __result.arguments.put("mission", mission);
      } else {
         throw new IllegalArgumentException("Required argument \"mission\" is missing and does not have an android:defaultValue");
      }

      if (savedStateHandle.contains("title")) {
         String title = (String)savedStateHandle.get("title");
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

   /**
    * Two args are equal only when they hold the same keys and each present value is equal; a key
    * that is absent on both sides counts as a match.
    */
   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object != null && this.getClass() == object.getClass()) {
         MissionCompleteFragmentArgs that = (MissionCompleteFragmentArgs)object;
         // A key present on one side only makes them unequal, even if that side stores null under
         // it.
         if (this.arguments.containsKey("mission") != that.arguments.containsKey("mission")) {
            return false;
         } else if (this.getMission() != null) {
            if (!this.getMission().equals(that.getMission())) {
               return false;
            }
         } else if (that.getMission() != null) {
            return false;
         }

         if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
         } else if (this.getTitle() != null) {
            if (!this.getTitle().equals(that.getTitle())) {
               return false;
            }
         } else if (that.getTitle() != null) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   @SuppressLint({"RestrictedApi"})
   @Nullable
   public TotalMissionEntity getMission() {
      return (TotalMissionEntity)this.arguments.get("mission");
   }

   @Nullable
   public String getTitle() {
      return (String)this.arguments.get("title");
   }

   /**
    * Kept consistent with equals: a missing or null value adds 0, so args with no mission and no
    * title hash to 31*(31*1+0)+0 = 961.
    */
   @Override
   public int hashCode() {
      int result = 1;
      result = 31 * result + (this.getMission() != null ? this.getMission().hashCode() : 0);
      return 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
   }

   /**
    * Writes only the keys the map holds, so a Bundle made from args without a title cannot be read
    * back by fromBundle.
    */
   @SuppressLint({"RestrictedApi"})
   @NonNull
   public Bundle toBundle() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("mission")) {
         TotalMissionEntity mission = (TotalMissionEntity)this.arguments.get("mission");
         // Parcelable takes priority: the Serializable path runs only when TotalMissionEntity is
         // not Parcelable and mission is non-null; a null mission falls through to putParcelable
         // with null.
         if (!Parcelable.class.isAssignableFrom(TotalMissionEntity.class) && mission != null) {
            if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
               __result.putSerializable("mission", Serializable.class.cast(mission));
            } else {
               throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
         } else {
            __result.putParcelable("mission", Parcelable.class.cast(mission));
         }
      }

      // The title is written without a null check, so whatever the map stores under "title" is
      // copied as it is.
      if (this.arguments.containsKey("title")) {
         __result.putString("title", (String)this.arguments.get("title"));
      }

      return __result;
   }

   /**
    * Uses the same branching as toBundle but sets the values on a new SavedStateHandle, which
    * fromSavedStateHandle can read back when both keys are set.
    */
   @SuppressLint({"RestrictedApi"})
   @NonNull
   public SavedStateHandle toSavedStateHandle() {
      SavedStateHandle __result = new SavedStateHandle();
      if (this.arguments.containsKey("mission")) {
         TotalMissionEntity mission = (TotalMissionEntity)this.arguments.get("mission");
         if (!Parcelable.class.isAssignableFrom(TotalMissionEntity.class) && mission != null) {
            if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
               __result.set("mission", Serializable.class.cast(mission));
            } else {
               throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
         } else {
            __result.set("mission", Parcelable.class.cast(mission));
         }
      }

      if (this.arguments.containsKey("title")) {
         String title = (String)this.arguments.get("title");
         __result.set("title", title);
      }

      return __result;
   }

   @Override
   public String toString() {
      return "MissionCompleteFragmentArgs{mission=" + this.getMission() + ", title=" + this.getTitle() + "}";
   }

   /**
    * Mutable way to create args: it keeps its own map, checks every value it sets for null, and
    * build copies that map into a new args object.
    */
   public static final class Builder {
      private final HashMap arguments;

      /**
       * Copies the original's entries, so edits here leave the original unchanged, although the
       * mission and title objects themselves are shared.
       */
      public Builder(@NonNull MissionCompleteFragmentArgs original) {
         this.arguments = new HashMap();
         this.arguments.putAll(original.arguments);
      }

      public Builder(@NonNull TotalMissionEntity mission, @NonNull String title) {
         this.arguments = new HashMap();
         if (mission == null) {
            throw new IllegalArgumentException("Argument \"mission\" is marked as non-null but was passed a null value.");
         } else {
            this.arguments.put("mission", mission);
            if (title == null) {
               throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            } else {
               this.arguments.put("title", title);
            }
         }
      }

      /**
       * Passes 0 to select the public map constructor, which copies the entries, so changing the
       * Builder after build does not affect the returned args.
       */
      @NonNull
      public MissionCompleteFragmentArgs build() {
         return new MissionCompleteFragmentArgs(0, this.arguments);
      }

      @SuppressLint({"RestrictedApi"})
      @NonNull
      public TotalMissionEntity getMission() {
         return (TotalMissionEntity)this.arguments.get("mission");
      }

      @SuppressLint({"RestrictedApi"})
      @NonNull
      public String getTitle() {
         return (String)this.arguments.get("title");
      }

      /**
       * Replaces any earlier mission and returns this for chaining; a null argument throws instead
       * of clearing the key.
       */
      @NonNull
      public MissionCompleteFragmentArgs.Builder setMission(@NonNull TotalMissionEntity mission) {
         if (mission == null) {
            throw new IllegalArgumentException("Argument \"mission\" is marked as non-null but was passed a null value.");
         } else {
            this.arguments.put("mission", mission);
            return this;
         }
      }

      /**
       * Like setMission, it overwrites the previous title, rejects null and returns the same
       * Builder.
       */
      @NonNull
      public MissionCompleteFragmentArgs.Builder setTitle(@NonNull String title) {
         if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
         } else {
            this.arguments.put("title", title);
            return this;
         }
      }
   }
}
