/*
 * Holds the single required shouldSkip argument of the onboarding campaign destination and
 * converts it between a Bundle, a SavedStateHandle and this object. Instances come from
 * fromBundle, fromSavedStateHandle or Builder.build; the first two throw when shouldSkip is absent
 * and both builder constructors always set it, so every instance carries the key and getShouldSkip
 * can unbox it without a null check. toBundle and toSavedStateHandle write the value back under
 * the same key.
 */
package com.garmerio.smokefree.onboarding.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class OnboardingCampaignFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the builder's map, so later builder setters do not change an instance that was
     * already built.
     */
    private OnboardingCampaignFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    private OnboardingCampaignFragmentArgs() {
    }

    @NonNull
    @SuppressWarnings({"unchecked", "deprecation"})
    public static OnboardingCampaignFragmentArgs fromBundle(@NonNull Bundle bundle) {
        OnboardingCampaignFragmentArgs __result = new OnboardingCampaignFragmentArgs();
        // Sets the class loader before any value is read so the Bundle can unparcel the app's
        // classes; shouldSkip itself is a plain boolean.
        bundle.setClassLoader(OnboardingCampaignFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("shouldSkip")) {
            boolean shouldSkip = bundle.getBoolean("shouldSkip");
            __result.arguments.put("shouldSkip", shouldSkip);
        } else {
            // A missing key throws instead of falling back to a default, because the argument
            // declares no default value.
            throw new IllegalArgumentException(
                  "Required argument \"shouldSkip\" is missing and does not have an android" +
                        ":defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static OnboardingCampaignFragmentArgs fromSavedStateHandle(
          @NonNull SavedStateHandle savedStateHandle) {
        OnboardingCampaignFragmentArgs __result = new OnboardingCampaignFragmentArgs();
        if (savedStateHandle.contains("shouldSkip")) {
            boolean shouldSkip;
            // The stored value is unboxed into a primitive, so a key that is present with a null
            // value throws NullPointerException here rather than the IllegalArgumentException
            // below.
            shouldSkip = savedStateHandle.get("shouldSkip");
            __result.arguments.put("shouldSkip", shouldSkip);
        } else {
            throw new IllegalArgumentException(
                  "Required argument \"shouldSkip\" is missing and does not have an android" +
                        ":defaultValue");
        }
        return __result;
    }

    public boolean getShouldSkip() {
        return (boolean) arguments.get("shouldSkip");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // This check always passes for instances of this class, since each one carries shouldSkip.
        if (arguments.containsKey("shouldSkip")) {
            boolean shouldSkip = (boolean) arguments.get("shouldSkip");
            __result.putBoolean("shouldSkip", shouldSkip);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("shouldSkip")) {
            boolean shouldSkip = (boolean) arguments.get("shouldSkip");
            __result.set("shouldSkip", shouldSkip);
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
        OnboardingCampaignFragmentArgs that = (OnboardingCampaignFragmentArgs) object;
        // Both sides always hold the key, so in practice the result depends on the boolean value
        // alone.
        if (arguments.containsKey("shouldSkip") != that.arguments.containsKey("shouldSkip")) {
            return false;
        }
        return getShouldSkip() == that.getShouldSkip();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starting from 1, true gives 32 and false gives 31.
        result = 31 * result + (getShouldSkip() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OnboardingCampaignFragmentArgs{" +
              "shouldSkip=" + getShouldSkip() +
              "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's map, so calling setShouldSkip on the builder leaves the original
         * unchanged.
         */
        public Builder(OnboardingCampaignFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(boolean shouldSkip) {
            this.arguments.put("shouldSkip", shouldSkip);
        }

        @NonNull
        public OnboardingCampaignFragmentArgs build() {
            OnboardingCampaignFragmentArgs result =
                  new OnboardingCampaignFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setShouldSkip(boolean shouldSkip) {
            this.arguments.put("shouldSkip", shouldSkip);
            return this;
        }

        @SuppressWarnings({"unchecked", "GetterOnBuilder"})
        public boolean getShouldSkip() {
            return (boolean) arguments.get("shouldSkip");
        }
    }
}
