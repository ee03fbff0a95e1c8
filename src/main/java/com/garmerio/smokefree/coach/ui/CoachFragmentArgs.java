/*
 * Typed navigation arguments holding a single isFromReminder flag in a map. fromBundle and
 * fromSavedStateHandle read the flag and store false when it is absent, and toBundle and
 * toSavedStateHandle write it back with the same default, so a round trip yields equal args.
 * Builder keeps its own map, and build copies it into a new instance.
 */
package com.garmerio.smokefree.coach.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CoachFragmentArgs implements NavArgs {
    /**
     * Holds at most one entry, isFromReminder mapped to a Boolean.
     */
    private final HashMap arguments;

    /**
     * Used by Builder.build; the int is ignored and the map is copied, so later Builder edits do
     * not reach the built args.
     */
    public CoachFragmentArgs(int unused, HashMap coachFragmentArgs) {
        this(coachFragmentArgs);
    }

    private CoachFragmentArgs() {
        this.arguments = new HashMap();
    }

    @SuppressWarnings("unchecked")
    private CoachFragmentArgs(HashMap coachFragmentArgs) {
        this.arguments = new HashMap();
        this.arguments.putAll(coachFragmentArgs);
    }

    @NonNull
    public static CoachFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CoachFragmentArgs __result = new CoachFragmentArgs();
        // Set before any key is read so the Bundle unparcels with this class's loader.
        bundle.setClassLoader(CoachFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isFromReminder")) {
            boolean isFromReminder;
            isFromReminder = bundle.getBoolean("isFromReminder");
            __result.arguments.put("isFromReminder", isFromReminder);
        } else {
            // A missing key becomes false, so args read here always contain the flag.
            __result.arguments.put("isFromReminder", false);
        }
        return __result;
    }

    @NonNull
    public static CoachFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        CoachFragmentArgs __result = new CoachFragmentArgs();
        if (savedStateHandle.contains("isFromReminder")) {
            boolean isFromReminder;
            // The stored value must be a non-null Boolean, since assigning it to a boolean unboxes
            // it.
            isFromReminder = savedStateHandle.get("isFromReminder");
            __result.arguments.put("isFromReminder", isFromReminder);
        } else {
            __result.arguments.put("isFromReminder", false);
        }
        return __result;
    }

    public boolean getIsFromReminder() {
        // Unboxes the stored value, so the key must be present: fromBundle and
        // fromSavedStateHandle always add it, but args built from an empty Builder lack it, and
        // the cast of null throws NullPointerException.
        return (boolean) arguments.get("isFromReminder");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes false when the key is absent, so the Bundle always carries the flag and
        // fromBundle reads it back unchanged.
        if (arguments.containsKey("isFromReminder")) {
            boolean isFromReminder = (boolean) arguments.get("isFromReminder");
            __result.putBoolean("isFromReminder", isFromReminder);
        } else {
            __result.putBoolean("isFromReminder", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("isFromReminder")) {
            boolean isFromReminder = (boolean) arguments.get("isFromReminder");
            __result.set("isFromReminder", isFromReminder);
        } else {
            __result.set("isFromReminder", false);
        }
        return __result;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CoachFragmentArgs that = (CoachFragmentArgs) object;
        // Args are equal only when both have or both lack the key and their flags match.
        if (arguments.containsKey("isFromReminder") != that.arguments.containsKey("isFromReminder")) {
            return false;
        }
        if (getIsFromReminder() != that.getIsFromReminder()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 plus the flag, giving 32 for true and 31 for false, consistent with
        // equals.
        int result = 1;
        result = 31 * result + (getIsFromReminder() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CoachFragmentArgs{"
                + "isFromReminder=" + getIsFromReminder()
                + "}";
    }

    /**
     * Mutable builder with its own map; setIsFromReminder returns this for chaining.
     */
    public static final class Builder {
        private final HashMap arguments;

        @SuppressWarnings("unchecked")
        public Builder(CoachFragmentArgs original) {
            // Copies the original's entries so builder edits leave the original unchanged.
            this.arguments = new HashMap();
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
            this.arguments = new HashMap();
        }

        @NonNull
        public CoachFragmentArgs build() {
            CoachFragmentArgs result = new CoachFragmentArgs(0, arguments);
            return result;
        }

        public boolean getIsFromReminder() {
            return (boolean) arguments.get("isFromReminder");
        }

        @NonNull
        public Builder setIsFromReminder(boolean isFromReminder) {
            this.arguments.put("isFromReminder", isFromReminder);
            return this;
        }
    }
}
