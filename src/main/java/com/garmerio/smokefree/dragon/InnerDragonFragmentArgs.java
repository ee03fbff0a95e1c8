/*
 * Carries one navigation argument, activityType, a DragonActivityType stored in a private HashMap
 * under that key. Instances are read from a Bundle or SavedStateHandle, or made with the Builder,
 * and are written back with toBundle or toSavedStateHandle, so reading and writing must use the
 * same key. Both readers and the Builder reject a missing or null value, so args made through them
 * hold a non-null type. equals, hashCode and toString all read the value through getActivityType.
 */
package com.garmerio.smokefree.dragon;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.garmerio.smokefree.dragon.model.DragonActivityType;

import java.io.Serializable;
import java.util.HashMap;

public class InnerDragonFragmentArgs implements NavArgs {
    /**
     * Every constructor gives the instance its own new map, so a caller's map is never aliased.
     */
    private final HashMap arguments;

    /**
     * The int is ignored, and the map is copied as-is, without the presence or null checks the
     * other paths apply.
     */
    public InnerDragonFragmentArgs(int unused, HashMap hashMap) {
        this(hashMap);
    }

    private InnerDragonFragmentArgs() {
        this.arguments = new HashMap();
    }

    private InnerDragonFragmentArgs(HashMap hashMap) {
        this.arguments = new HashMap();
        this.arguments.putAll(hashMap);
    }

    public static InnerDragonFragmentArgs fromBundle(Bundle bundle) {
        InnerDragonFragmentArgs innerDragonFragmentArgs = new InnerDragonFragmentArgs();
        // The class loader is set before any read so the bundle can find app classes when it
        // unmarshals stored values.
        bundle.setClassLoader(InnerDragonFragmentArgs.class.getClassLoader());
        // Presence is checked apart from null, so a missing key and a key mapped to null raise
        // different messages.
        if (!bundle.containsKey("activityType")) {
            throw new IllegalArgumentException("Required argument \"activityType\" is missing and does not have an android:defaultValue");
        }
        // DragonActivityType is an enum, and every Java enum is Serializable, so this guard
        // passes.
        if (!Parcelable.class.isAssignableFrom(DragonActivityType.class) && !Serializable.class.isAssignableFrom(DragonActivityType.class)) {
            throw new UnsupportedOperationException(DragonActivityType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        DragonActivityType dragonActivityType = (DragonActivityType) bundle.get("activityType");
        if (dragonActivityType == null) {
            throw new IllegalArgumentException("Argument \"activityType\" is marked as non-null but was passed a null value.");
        }
        innerDragonFragmentArgs.arguments.put("activityType", dragonActivityType);
        return innerDragonFragmentArgs;
    }

    /**
     * Applies the same presence and null checks as fromBundle, with no class-loader setup and no
     * Parcelable or Serializable guard.
     */
    public static InnerDragonFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        InnerDragonFragmentArgs innerDragonFragmentArgs = new InnerDragonFragmentArgs();
        if (!savedStateHandle.contains("activityType")) {
            throw new IllegalArgumentException("Required argument \"activityType\" is missing and does not have an android:defaultValue");
        }
        DragonActivityType dragonActivityType = (DragonActivityType) savedStateHandle.get("activityType");
        if (dragonActivityType == null) {
            throw new IllegalArgumentException("Argument \"activityType\" is marked as non-null but was passed a null value.");
        }
        innerDragonFragmentArgs.arguments.put("activityType", dragonActivityType);
        return innerDragonFragmentArgs;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        InnerDragonFragmentArgs innerDragonFragmentArgs = (InnerDragonFragmentArgs) obj;
        // An args whose key maps to null is not equal to one without the key, even though both
        // report a null type. Otherwise the values are compared with equals, and null matches
        // null.
        if (this.arguments.containsKey("activityType") != innerDragonFragmentArgs.arguments.containsKey("activityType")) {
            return false;
        }
        return getActivityType() == null ? innerDragonFragmentArgs.getActivityType() == null : getActivityType().equals(innerDragonFragmentArgs.getActivityType());
    }

    public DragonActivityType getActivityType() {
        return (DragonActivityType) this.arguments.get("activityType");
    }

    /**
     * With no type the hash is 31 + 0 = 31; otherwise it is 31 plus the enum's hash, so equal args
     * give equal hashes.
     */
    public int hashCode() {
        return 31 + (getActivityType() != null ? getActivityType().hashCode() : 0);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // When the key is absent nothing is written, and the returned bundle is empty.
        if (this.arguments.containsKey("activityType")) {
            DragonActivityType dragonActivityType = (DragonActivityType) this.arguments.get("activityType");
            // The enum does not implement Parcelable, so a non-null value takes the Serializable
            // branch. Only a null value reaches putParcelable, where casting null succeeds.
            if (Parcelable.class.isAssignableFrom(DragonActivityType.class) || dragonActivityType == null) {
                bundle.putParcelable("activityType", Parcelable.class.cast(dragonActivityType));
            } else {
                if (!Serializable.class.isAssignableFrom(DragonActivityType.class)) {
                    throw new UnsupportedOperationException(DragonActivityType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("activityType", Serializable.class.cast(dragonActivityType));
            }
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("activityType")) {
            DragonActivityType dragonActivityType = (DragonActivityType) this.arguments.get("activityType");
            // Chooses the branch the same way as toBundle, but writes into a new SavedStateHandle.
            if (Parcelable.class.isAssignableFrom(DragonActivityType.class) || dragonActivityType == null) {
                savedStateHandle.set("activityType", Parcelable.class.cast(dragonActivityType));
            } else {
                if (!Serializable.class.isAssignableFrom(DragonActivityType.class)) {
                    throw new UnsupportedOperationException(DragonActivityType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                savedStateHandle.set("activityType", Serializable.class.cast(dragonActivityType));
            }
        }
        return savedStateHandle;
    }

    public String toString() {
        return "InnerDragonFragmentArgs{activityType=" + getActivityType() + "}";
    }

    /**
     * Holds a mutable copy of the arguments. build copies the map again, so setter calls made
     * after build leave an already built args unchanged.
     */
    public static final class Builder {
        private final HashMap arguments;

        public Builder(InnerDragonFragmentArgs innerDragonFragmentArgs) {
            this.arguments = new HashMap();
            this.arguments.putAll(innerDragonFragmentArgs.arguments);
        }

        /**
         * Requires a non-null type up front, so a builder made this way always holds the key.
         */
        public Builder(DragonActivityType dragonActivityType) {
            this.arguments = new HashMap();
            if (dragonActivityType == null) {
                throw new IllegalArgumentException("Argument \"activityType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("activityType", dragonActivityType);
        }

        public InnerDragonFragmentArgs build() {
            return new InnerDragonFragmentArgs(this.arguments);
        }

        public DragonActivityType getActivityType() {
            return (DragonActivityType) this.arguments.get("activityType");
        }

        /**
         * Returns this so setter calls can be chained before build.
         */
        public Builder setActivityType(DragonActivityType dragonActivityType) {
            if (dragonActivityType == null) {
                throw new IllegalArgumentException("Argument \"activityType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("activityType", dragonActivityType);
            return this;
        }
    }
}
