/*
 * Supplies navigation directions from the branded sign-up explainer screen through static
 * factories that return NavDirections objects. Most factories hand back an action from
 * MainDirections. authorizationFragment carries only a destination id with no arguments.
 * splashFragment returns a SplashFragment whose chained setters fill an argument map. Navigation
 * then reads getActionId and getArguments from that object, and any argument left unset reaches
 * the bundle as false or null. The outer class holds no state and has only a private constructor.
 */
package com.garmerio.smokefree.auth.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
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
import com.garmerio.smokefree.data.local.entity.BadgeEntity;
import com.garmerio.smokefree.missions.model.TotalMissionEntity;
import com.garmerio.smokefree.notifications.model.SurveyBundle;

import java.io.Serializable;
import java.util.HashMap;

import com.garmerio.smokefree.MainDirections;

public class BrandedSignUpExplainerFragmentDirections {
    /**
     * Private, so the class can only be used through its static factories.
     */
    private BrandedSignUpExplainerFragmentDirections() {
    }

    /**
     * Passes the flag straight into the MainDirections action object and stores nothing here, so
     * the argument handling belongs to that type.
     */
    @NonNull
    public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
            boolean isFromCampaign) {
        return new MainDirections.ActionGlobalBrandedSignUpFragment(isFromCampaign);
    }

    @NonNull
    public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
            boolean isFromCampaign) {
        return new MainDirections.BrandedSignUpFragmentGlobal(isFromCampaign);
    }

    /**
     * The source string is passed through unchanged, and the annotation requires it to be
     * non-null.
     */
    @NonNull
    public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String source) {
        return new MainDirections.IapsFragmentGlobal(source);
    }

    @NonNull
    public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
            boolean isFromCampaign) {
        return new MainDirections.OnboardingCampaignFragmentGlobal(isFromCampaign);
    }

    /**
     * Unlike the other factories, this builds a new ActionOnlyNavDirections that carries only the
     * destination id, so the target receives an empty argument bundle.
     */
    @NonNull
    public static NavDirections authorizationFragment() {
        return new ActionOnlyNavDirections(R.id.authorizationFragment);
    }

    /**
     * Starts with an empty argument map, because the constructor discards the 0. Every splash flag
     * therefore reads false and every object null until a setter runs.
     */
    @NonNull
    public static SplashFragment splashFragment() {
        return new SplashFragment(0);
    }

    /**
     * Returns whatever MainDirections builds, and this class adds nothing, so changes to these
     * shared actions belong in MainDirections.
     */
    @NonNull
    public static NavDirections proCampaignAdvisorFragmentGlobal() {
        return MainDirections.proCampaignAdvisorFragmentGlobal();
    }

    @NonNull
    public static NavDirections aboutThisAppFragmentGlobal() {
        return MainDirections.aboutThisAppFragmentGlobal();
    }

    /**
     * Returns the concrete MainDirections type rather than plain NavDirections, so callers keep
     * access to whatever that type offers.
     */
    @NonNull
    public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
        return new MainDirections.NrtFlutterFragmentGlobal();
    }

    @NonNull
    public static NavDirections missionsGlobal() {
        return MainDirections.missionsGlobal();
    }

    @NonNull
    public static NavDirections blitzYourQuitDeeplink() {
        return MainDirections.blitzYourQuitDeeplink();
    }

    @NonNull
    public static NavDirections settingsFragmentGlobal() {
        return MainDirections.settingsFragmentGlobal();
    }

    @NonNull
    public static MainDirections.EmergencySupport emergencySupport() {
        return new MainDirections.EmergencySupport();
    }

    @NonNull
    public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
        return new MainDirections.FlutterDiaryEntryGlobal();
    }

    /**
     * Directions to the splash destination. Each setter stores one map entry and returns this for
     * chaining. getArguments, the getters, equals, hashCode and toString all read that same map
     * back.
     */
    public static class SplashFragment implements NavDirections {
        /**
         * Keys are the argument names, and a key exists only after its setter runs. Its presence
         * counts in equals even when the stored value equals the default.
         */
        private final HashMap arguments = new HashMap();

        /**
         * The int is discarded, and the call forwards to the private constructor, leaving the map
         * empty.
         */
        public SplashFragment(int ignored) {
            this();
        }

        private SplashFragment() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SplashFragment setOpenDiary(boolean openDiary) {
            this.arguments.put("openDiary", openDiary);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SplashFragment setOpenJitaiEma(boolean openJitaiEma) {
            this.arguments.put("openJitaiEma", openJitaiEma);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SplashFragment setOpenSupport(boolean openSupport) {
            this.arguments.put("openSupport", openSupport);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SplashFragment setMission(@Nullable TotalMissionEntity mission) {
            this.arguments.put("mission", mission);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SplashFragment setBadge(@Nullable BadgeEntity badge) {
            this.arguments.put("badge", badge);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SplashFragment setOpenCraving(boolean openCraving) {
            this.arguments.put("openCraving", openCraving);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SplashFragment setOpenSurvey(boolean openSurvey) {
            this.arguments.put("openSurvey", openSurvey);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SplashFragment setCreateSurvey(@Nullable SurveyBundle createSurvey) {
            this.arguments.put("createSurvey", createSurvey);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SplashFragment setOpenCoach(boolean openCoach) {
            this.arguments.put("openCoach", openCoach);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SplashFragment setOpenClinic(boolean openClinic) {
            this.arguments.put("openClinic", openClinic);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("openDiary")) {
                // The cast unboxes the stored Boolean, which holds because only the boolean setter
                // writes this key.
                boolean openDiary = (boolean) arguments.get("openDiary");
                __result.putBoolean("openDiary", openDiary);
            } else {
                __result.putBoolean("openDiary", false);
            }
            if (arguments.containsKey("openJitaiEma")) {
                boolean openJitaiEma = (boolean) arguments.get("openJitaiEma");
                __result.putBoolean("openJitaiEma", openJitaiEma);
            } else {
                __result.putBoolean("openJitaiEma", false);
            }
            if (arguments.containsKey("openSupport")) {
                boolean openSupport = (boolean) arguments.get("openSupport");
                __result.putBoolean("openSupport", openSupport);
            } else {
                __result.putBoolean("openSupport", false);
            }
            if (arguments.containsKey("mission")) {
                TotalMissionEntity mission = (TotalMissionEntity) arguments.get("mission");
                // The class checks choose the Bundle method. Parcelable types and null values go
                // through putParcelable, and Serializable types through putSerializable. Any other
                // non-null type throws UnsupportedOperationException when the bundle is built, not
                // when setMission was called.
                if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
                    __result.putParcelable("mission", Parcelable.class.cast(mission));
                } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
                    __result.putSerializable("mission", Serializable.class.cast(mission));
                } else {
                    throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An absent key still writes an explicit null, so the key is always present in the
                // bundle.
                __result.putSerializable("mission", null);
            }
            if (arguments.containsKey("badge")) {
                BadgeEntity badge = (BadgeEntity) arguments.get("badge");
                // Follows the same selection rule as mission: Parcelable or null, then
                // Serializable, otherwise throw.
                if (Parcelable.class.isAssignableFrom(BadgeEntity.class) || badge == null) {
                    __result.putParcelable("badge", Parcelable.class.cast(badge));
                } else if (Serializable.class.isAssignableFrom(BadgeEntity.class)) {
                    __result.putSerializable("badge", Serializable.class.cast(badge));
                } else {
                    throw new UnsupportedOperationException(BadgeEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __result.putSerializable("badge", null);
            }
            if (arguments.containsKey("openCraving")) {
                boolean openCraving = (boolean) arguments.get("openCraving");
                __result.putBoolean("openCraving", openCraving);
            } else {
                __result.putBoolean("openCraving", false);
            }
            if (arguments.containsKey("openSurvey")) {
                boolean openSurvey = (boolean) arguments.get("openSurvey");
                __result.putBoolean("openSurvey", openSurvey);
            } else {
                __result.putBoolean("openSurvey", false);
            }
            if (arguments.containsKey("createSurvey")) {
                SurveyBundle createSurvey = (SurveyBundle) arguments.get("createSurvey");
                // Follows the same selection rule again, so an unsupported SurveyBundle type
                // surfaces only when a non-null survey was set.
                if (Parcelable.class.isAssignableFrom(SurveyBundle.class) || createSurvey == null) {
                    __result.putParcelable("createSurvey", Parcelable.class.cast(createSurvey));
                } else if (Serializable.class.isAssignableFrom(SurveyBundle.class)) {
                    __result.putSerializable("createSurvey", Serializable.class.cast(createSurvey));
                } else {
                    throw new UnsupportedOperationException(SurveyBundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __result.putSerializable("createSurvey", null);
            }
            if (arguments.containsKey("openCoach")) {
                boolean openCoach = (boolean) arguments.get("openCoach");
                __result.putBoolean("openCoach", openCoach);
            } else {
                __result.putBoolean("openCoach", false);
            }
            if (arguments.containsKey("openClinic")) {
                boolean openClinic = (boolean) arguments.get("openClinic");
                __result.putBoolean("openClinic", openClinic);
            } else {
                __result.putBoolean("openClinic", false);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            // Navigation uses this id as the target, and equals and hashCode fold it in as well.
            return R.id.splashFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getOpenDiary() {
            // An absent key yields false, matching the default that getArguments writes. The
            // short-circuit avoids unboxing a null from the map.
            return arguments.containsKey("openDiary") && (boolean) arguments.get("openDiary");
        }

        @SuppressWarnings("unchecked")
        public boolean getOpenJitaiEma() {
            return arguments.containsKey("openJitaiEma") && (boolean) arguments.get("openJitaiEma");
        }

        @SuppressWarnings("unchecked")
        public boolean getOpenSupport() {
            return arguments.containsKey("openSupport") && (boolean) arguments.get("openSupport");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public TotalMissionEntity getMission() {
            // Returns null both when the key is unset and when it was set to null. Only equals,
            // through containsKey, tells these two cases apart.
            return (TotalMissionEntity) arguments.get("mission");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public BadgeEntity getBadge() {
            return (BadgeEntity) arguments.get("badge");
        }

        @SuppressWarnings("unchecked")
        public boolean getOpenCraving() {
            return arguments.containsKey("openCraving") && (boolean) arguments.get("openCraving");
        }

        @SuppressWarnings("unchecked")
        public boolean getOpenSurvey() {
            return arguments.containsKey("openSurvey") && (boolean) arguments.get("openSurvey");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public SurveyBundle getCreateSurvey() {
            return (SurveyBundle) arguments.get("createSurvey");
        }

        @SuppressWarnings("unchecked")
        public boolean getOpenCoach() {
            return arguments.containsKey("openCoach") && (boolean) arguments.get("openCoach");
        }

        @SuppressWarnings("unchecked")
        public boolean getOpenClinic() {
            return arguments.containsKey("openClinic") && (boolean) arguments.get("openClinic");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Comparing getClass rather than using instanceof means an instance of a subclass is
            // not equal to a plain SplashFragment.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SplashFragment that = (SplashFragment) object;
            if (arguments.containsKey("openDiary") != that.arguments.containsKey("openDiary")) {
                return false;
            }
            if (getOpenDiary() != that.getOpenDiary()) {
                return false;
            }
            if (arguments.containsKey("openJitaiEma") != that.arguments.containsKey("openJitaiEma")) {
                return false;
            }
            if (getOpenJitaiEma() != that.getOpenJitaiEma()) {
                return false;
            }
            if (arguments.containsKey("openSupport") != that.arguments.containsKey("openSupport")) {
                return false;
            }
            if (getOpenSupport() != that.getOpenSupport()) {
                return false;
            }
            if (arguments.containsKey("mission") != that.arguments.containsKey("mission")) {
                return false;
            }
            // Object arguments compare with their own equals, and two nulls count as a match.
            if (getMission() != null ? !getMission().equals(that.getMission()) : that.getMission() != null) {
                return false;
            }
            if (arguments.containsKey("badge") != that.arguments.containsKey("badge")) {
                return false;
            }
            if (getBadge() != null ? !getBadge().equals(that.getBadge()) : that.getBadge() != null) {
                return false;
            }
            if (arguments.containsKey("openCraving") != that.arguments.containsKey("openCraving")) {
                return false;
            }
            if (getOpenCraving() != that.getOpenCraving()) {
                return false;
            }
            if (arguments.containsKey("openSurvey") != that.arguments.containsKey("openSurvey")) {
                return false;
            }
            if (getOpenSurvey() != that.getOpenSurvey()) {
                return false;
            }
            if (arguments.containsKey("createSurvey") != that.arguments.containsKey("createSurvey")) {
                return false;
            }
            if (getCreateSurvey() != null ? !getCreateSurvey().equals(that.getCreateSurvey()) : that.getCreateSurvey() != null) {
                return false;
            }
            if (arguments.containsKey("openCoach") != that.arguments.containsKey("openCoach")) {
                return false;
            }
            if (getOpenCoach() != that.getOpenCoach()) {
                return false;
            }
            if (arguments.containsKey("openClinic") != that.arguments.containsKey("openClinic")) {
                return false;
            }
            if (getOpenClinic() != that.getOpenClinic()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes values only, not key presence, so instances that differ only in whether a
            // default was set explicitly share a hash, as equals permits. Example: with only
            // openDiary true, the first step gives 31 * 1 + 1 = 32. Each later step multiplies by
            // 31, and int overflow wraps silently.
            int result = 1;
            result = 31 * result + (getOpenDiary() ? 1 : 0);
            result = 31 * result + (getOpenJitaiEma() ? 1 : 0);
            result = 31 * result + (getOpenSupport() ? 1 : 0);
            result = 31 * result + (getMission() != null ? getMission().hashCode() : 0);
            result = 31 * result + (getBadge() != null ? getBadge().hashCode() : 0);
            result = 31 * result + (getOpenCraving() ? 1 : 0);
            result = 31 * result + (getOpenSurvey() ? 1 : 0);
            result = 31 * result + (getCreateSurvey() != null ? getCreateSurvey().hashCode() : 0);
            result = 31 * result + (getOpenCoach() ? 1 : 0);
            result = 31 * result + (getOpenClinic() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints getter values, so an unset argument and one set to its default look identical
            // here.
            return "SplashFragment(actionId=" + getActionId() + "){"
                    + "openDiary=" + getOpenDiary()
                    + ", openJitaiEma=" + getOpenJitaiEma()
                    + ", openSupport=" + getOpenSupport()
                    + ", mission=" + getMission()
                    + ", badge=" + getBadge()
                    + ", openCraving=" + getOpenCraving()
                    + ", openSurvey=" + getOpenSurvey()
                    + ", createSurvey=" + getCreateSurvey()
                    + ", openCoach=" + getOpenCoach()
                    + ", openClinic=" + getOpenClinic()
                    + "}";
        }
    }
}
