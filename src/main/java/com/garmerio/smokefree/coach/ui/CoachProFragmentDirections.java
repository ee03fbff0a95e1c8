/*
 * Navigation directions from the coach pro screen. Besides the same MainDirections forwards that
 * CoachFragmentDirections offers, it adds an argument-free action to blitzYourQuitInfoFragment and
 * QuitCoachFragment, a chainable direction carrying an optional isFromReminder flag.
 * QuitCoachFragment keeps the flag in a map and turns it into a Bundle only when getArguments is
 * called.
 */
package com.garmerio.smokefree.coach.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.MainDirections.ActionGlobalBrandedSignUpFragment;
import com.garmerio.smokefree.MainDirections.BrandedSignUpFragmentGlobal;
import com.garmerio.smokefree.MainDirections.EmergencySupport;
import com.garmerio.smokefree.MainDirections.FlutterDiaryEntryGlobal;
import com.garmerio.smokefree.MainDirections.IapsFragmentGlobal;
import com.garmerio.smokefree.MainDirections.NrtFlutterFragmentGlobal;
import com.garmerio.smokefree.MainDirections.OnboardingCampaignFragmentGlobal;
import com.garmerio.smokefree.R;

import java.util.HashMap;

import com.garmerio.smokefree.MainDirections;

public class CoachProFragmentDirections {
    private CoachProFragmentDirections() {
    }

    @NonNull
    public static QuitCoachFragment quitCoachFragment() {
        // Starts without isFromReminder set: getArguments then writes false, and getIsFromReminder
        // returns false until setIsFromReminder is called.
        return new QuitCoachFragment(0);
    }

    @NonNull
    public static NavDirections blitzYourQuitDeeplink() {
        return MainDirections.blitzYourQuitDeeplink();
    }

    @NonNull
    public static NavDirections missionsGlobal() {
        return MainDirections.missionsGlobal();
    }

    @NonNull
    public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
        return new MainDirections.NrtFlutterFragmentGlobal();
    }

    @NonNull
    public static NavDirections proCampaignAdvisorFragmentGlobal() {
        return MainDirections.proCampaignAdvisorFragmentGlobal();
    }

    @NonNull
    public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
            boolean forced) {
        return new MainDirections.ActionGlobalBrandedSignUpFragment(forced);
    }

    @NonNull
    public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
            boolean forced) {
        return new MainDirections.BrandedSignUpFragmentGlobal(forced);
    }

    @NonNull
    public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
        return new MainDirections.FlutterDiaryEntryGlobal();
    }

    @NonNull
    public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(
            @Nullable String productId) {
        return new MainDirections.IapsFragmentGlobal(productId);
    }

    @NonNull
    public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
            boolean forced) {
        return new MainDirections.OnboardingCampaignFragmentGlobal(forced);
    }

    @NonNull
    public static MainDirections.EmergencySupport emergencySupport() {
        return new MainDirections.EmergencySupport();
    }

    @NonNull
    public static NavDirections settingsFragmentGlobal() {
        return MainDirections.settingsFragmentGlobal();
    }

    @NonNull
    public static NavDirections aboutThisAppFragmentGlobal() {
        return MainDirections.aboutThisAppFragmentGlobal();
    }

    @NonNull
    public static NavDirections splashFragment() {
        return MainDirections.splashFragment();
    }

    @NonNull
    public static NavDirections blitzYourQuitInfoFragment() {
        // Action-only direction to R.id.blitzYourQuitInfoFragment; unlike quitCoachFragment it
        // takes no arguments.
        return new ActionOnlyNavDirections(R.id.blitzYourQuitInfoFragment);
    }

    public static class QuitCoachFragment implements NavDirections {
        /**
         * Empty until setIsFromReminder is called; holds at most the isFromReminder Boolean.
         */
        private final HashMap arguments = new HashMap();

        /**
         * The int is ignored; this runs the private no-arg constructor, leaving the map empty.
         */
        public QuitCoachFragment(int unused) {
            this();
        }

        private QuitCoachFragment() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public QuitCoachFragment setIsFromReminder(boolean isFromReminder) {
            this.arguments.put("isFromReminder", isFromReminder);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Builds a fresh Bundle on every call, so a later setIsFromReminder shows up in the
            // next result.
            Bundle __result = new Bundle();
            if (arguments.containsKey("isFromReminder")) {
                boolean isFromReminder = (boolean) arguments.get("isFromReminder");
                __result.putBoolean("isFromReminder", isFromReminder);
            } else {
                __result.putBoolean("isFromReminder", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed id, the same for every instance, and part of both equals and hashCode.
            return R.id.quitCoachFragment;
        }

        public boolean getIsFromReminder() {
            // The containsKey test short-circuits the cast, so a null lookup is never unboxed.
            return arguments.containsKey("isFromReminder") && (boolean) arguments.get("isFromReminder");
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            QuitCoachFragment that = (QuitCoachFragment) object;
            // An unset flag and a flag set to false read alike through getIsFromReminder, but this
            // presence check still makes them unequal, e.g. quitCoachFragment() versus
            // quitCoachFragment().setIsFromReminder(false).
            if (arguments.containsKey("isFromReminder") != that.arguments.containsKey("isFromReminder")) {
                return false;
            }
            if (getIsFromReminder() != that.getIsFromReminder()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash works out to 961 + 31 × flag + action id with int wraparound, e.g. 961 plus
            // R.id.quitCoachFragment for false and 992 plus that id for true.
            int result = 1;
            result = 31 * result + (getIsFromReminder() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "QuitCoachFragment(actionId=" + getActionId() + "){" + "isFromReminder=" + getIsFromReminder() + "}";
        }
    }
}
