/*
 * Builds the navigation actions that leave the onboarding badge screen. Each static factory
 * returns a NavDirections, either by delegating to MainDirections or by constructing one of its
 * nested action classes, while the nested SplashFragment action carries the optional arguments for
 * the splash destination. A caller gets a SplashFragment from splashFragment() and chains setters
 * to record only the arguments it wants. The values stay in a per-instance map until getArguments
 * turns them into a fresh Bundle, where every unset key is filled with false or null, so the
 * destination always sees all ten keys.
 */
package com.garmerio.smokefree.onboarding.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class OnboardingBadgeFragmentDirections {
    /**
     * Private, so the class serves only as a holder for its static factories and is never
     * instantiated.
     */
    private OnboardingBadgeFragmentDirections() {
    }

    @NonNull
    public static SplashFragment splashFragment() {
        // Each call returns a new SplashFragment with an empty argument map, so setters called on
        // one instance never affect another.
        return new SplashFragment();
    }

    @NonNull
    public static NavDirections aboutThisAppFragmentGlobal() {
        // Global actions without arguments come straight from MainDirections, so their action id
        // and arguments are defined there rather than here.
        return MainDirections.aboutThisAppFragmentGlobal();
    }

    @NonNull
    public static NavDirections settingsFragmentGlobal() {
        return MainDirections.settingsFragmentGlobal();
    }

    @NonNull
    public static IapsFragmentGlobal iapsFragmentGlobal(@Nullable String featureId) {
        // featureId may be null and is handed to the IapsFragmentGlobal constructor as given.
        return new IapsFragmentGlobal(featureId);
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
    public static NavDirections proCampaignAdvisorFragmentGlobal() {
        return MainDirections.proCampaignAdvisorFragmentGlobal();
    }

    @NonNull
    public static EmergencySupport emergencySupport() {
        return new EmergencySupport();
    }

    @NonNull
    public static NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
        // Argument-free MainDirections actions are constructed directly here, producing a new
        // object on every call.
        return new NrtFlutterFragmentGlobal();
    }

    @NonNull
    public static ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
          boolean stopPlan) {
        // Takes the same stopPlan flag as brandedSignUpFragmentGlobal below but builds a different
        // MainDirections class, so the two results are distinct action types.
        return new ActionGlobalBrandedSignUpFragment(stopPlan);
    }

    @NonNull
    public static FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
        return new FlutterDiaryEntryGlobal();
    }

    @NonNull
    public static BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(boolean stopPlan) {
        return new BrandedSignUpFragmentGlobal(stopPlan);
    }

    @NonNull
    public static OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
          boolean shouldSkip) {
        return new OnboardingCampaignFragmentGlobal(shouldSkip);
    }

    /**
     * Action to the splash destination whose arguments are recorded only when a setter is called;
     * the map's key set also records which arguments were set explicitly, and equals relies on
     * that.
     */
    public static class SplashFragment implements NavDirections {
        /**
         * Raw map keyed by argument name; booleans are stored boxed, and an object argument may be
         * stored as null, which still counts as present.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from splashFragment() in the enclosing class.
         */
        private SplashFragment() {
        }

        @NonNull
        public SplashFragment setOpenDiary(boolean openDiary) {
            // Every setter returns this so calls can be chained, as in
            // splashFragment().setOpenDiary(true).setBadge(badge); calling a setter again for the
            // same key overwrites the earlier value.
            this.arguments.put("openDiary", openDiary);
            return this;
        }

        @NonNull
        public SplashFragment setOpenJitaiEma(boolean openJitaiEma) {
            this.arguments.put("openJitaiEma", openJitaiEma);
            return this;
        }

        @NonNull
        public SplashFragment setOpenSupport(boolean openSupport) {
            this.arguments.put("openSupport", openSupport);
            return this;
        }

        @NonNull
        public SplashFragment setMission(@Nullable TotalMissionEntity mission) {
            // Passing null still marks mission as set; getArguments then stores it through
            // putParcelable with a null value instead of the putSerializable used for an unset
            // mission.
            this.arguments.put("mission", mission);
            return this;
        }

        @NonNull
        public SplashFragment setBadge(@Nullable BadgeEntity badge) {
            this.arguments.put("badge", badge);
            return this;
        }

        @NonNull
        public SplashFragment setOpenCraving(boolean openCraving) {
            this.arguments.put("openCraving", openCraving);
            return this;
        }

        @NonNull
        public SplashFragment setOpenSurvey(boolean openSurvey) {
            this.arguments.put("openSurvey", openSurvey);
            return this;
        }

        @NonNull
        public SplashFragment setCreateSurvey(@Nullable SurveyBundle createSurvey) {
            this.arguments.put("createSurvey", createSurvey);
            return this;
        }

        @NonNull
        public SplashFragment setOpenCoach(boolean openCoach) {
            this.arguments.put("openCoach", openCoach);
            return this;
        }

        @NonNull
        public SplashFragment setOpenClinic(boolean openClinic) {
            this.arguments.put("openClinic", openClinic);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on every call, so setters called afterwards do not alter a
            // Bundle that was already returned.
            Bundle _args = new Bundle();
            if (arguments.containsKey("openDiary")) {
                // The cast unboxes the stored Boolean; setters only ever store a boolean under
                // this key, so the value is never null here.
                boolean openDiary = (boolean) arguments.get("openDiary");
                _args.putBoolean("openDiary", openDiary);
            } else {
                // An unset flag is written as false, so the Bundle holds all ten keys whether or
                // not any setter ran.
                _args.putBoolean("openDiary", false);
            }
            if (arguments.containsKey("openJitaiEma")) {
                boolean openJitaiEma = (boolean) arguments.get("openJitaiEma");
                _args.putBoolean("openJitaiEma", openJitaiEma);
            } else {
                _args.putBoolean("openJitaiEma", false);
            }
            if (arguments.containsKey("openSupport")) {
                boolean openSupport = (boolean) arguments.get("openSupport");
                _args.putBoolean("openSupport", openSupport);
            } else {
                _args.putBoolean("openSupport", false);
            }
            if (arguments.containsKey("mission")) {
                TotalMissionEntity mission = (TotalMissionEntity) arguments.get("mission");
                // The Parcelable test checks the declared class, not the instance; a null value
                // also takes this branch, so a null never reaches the exception below.
                if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) ||
                        mission == null) {
                    _args.putParcelable("mission", Parcelable.class.cast(mission));
                } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
                    _args.putSerializable(
                          "mission",
                          Serializable.class.cast(mission));
                } else {
                    // Reached only for a non-null value whose class implements neither Parcelable
                    // nor Serializable.
                    throw new UnsupportedOperationException(
                          TotalMissionEntity.class.getName() +
                                " must implement Parcelable or Serializable or must " +
                                "be an Enum.");
                }
            } else {
                // An unset mission is still written, as a null Serializable, so the key is present
                // in the Bundle with a null value.
                _args.putSerializable("mission", null);
            }
            // badge and createSurvey follow the same order as mission: Parcelable or null first,
            // then Serializable, otherwise an exception.
            if (arguments.containsKey("badge")) {
                BadgeEntity badge = (BadgeEntity) arguments.get("badge");
                if (Parcelable.class.isAssignableFrom(BadgeEntity.class) || badge == null) {
                    _args.putParcelable("badge", Parcelable.class.cast(badge));
                } else if (Serializable.class.isAssignableFrom(BadgeEntity.class)) {
                    _args.putSerializable("badge", Serializable.class.cast(badge));
                } else {
                    throw new UnsupportedOperationException(BadgeEntity.class.getName() +
                          " must implement Parcelable or Serializable or must " +
                          "be an Enum.");
                }
            } else {
                _args.putSerializable("badge", null);
            }
            if (arguments.containsKey("openCraving")) {
                boolean openCraving = (boolean) arguments.get("openCraving");
                _args.putBoolean("openCraving", openCraving);
            } else {
                _args.putBoolean("openCraving", false);
            }
            if (arguments.containsKey("openSurvey")) {
                boolean openSurvey = (boolean) arguments.get("openSurvey");
                _args.putBoolean("openSurvey", openSurvey);
            } else {
                _args.putBoolean("openSurvey", false);
            }
            if (arguments.containsKey("createSurvey")) {
                SurveyBundle createSurvey = (SurveyBundle) arguments.get("createSurvey");
                if (Parcelable.class.isAssignableFrom(SurveyBundle.class) ||
                        createSurvey == null) {
                    _args.putParcelable(
                          "createSurvey",
                          Parcelable.class.cast(createSurvey));
                } else if (Serializable.class.isAssignableFrom(SurveyBundle.class)) {
                    _args.putSerializable(
                          "createSurvey",
                          Serializable.class.cast(createSurvey));
                } else {
                    throw new UnsupportedOperationException(
                          SurveyBundle.class.getName() +
                                " must implement Parcelable or Serializable or must " +
                                "be an Enum.");
                }
            } else {
                _args.putSerializable("createSurvey", null);
            }
            if (arguments.containsKey("openCoach")) {
                boolean openCoach = (boolean) arguments.get("openCoach");
                _args.putBoolean("openCoach", openCoach);
            } else {
                _args.putBoolean("openCoach", false);
            }
            if (arguments.containsKey("openClinic")) {
                boolean openClinic = (boolean) arguments.get("openClinic");
                _args.putBoolean("openClinic", openClinic);
            } else {
                _args.putBoolean("openClinic", false);
            }
            return _args;
        }

        @Override
        public int getActionId() {
            // Comes from the R.id.splashFragment resource; equals and hashCode both include it.
            return R.id.splashFragment;
        }

        /**
         * Boolean getters return false for an unset flag, the same default that getArguments
         * supplies.
         */
        @SuppressWarnings("unchecked")
        public boolean getOpenDiary() {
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
            // Returns null both when mission was never set and when it was set to null; only the
            // map's key set tells these two cases apart.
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
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SplashFragment that = (SplashFragment) object;
            // Each argument is compared first by presence and then by value, so an instance after
            // setOpenDiary(false) is not equal to a fresh one, even though both produce the same
            // Bundle from getArguments.
            if (arguments.containsKey("openDiary") !=
                    that.arguments.containsKey("openDiary")) {
                return false;
            }
            if (getOpenDiary() != that.getOpenDiary()) {
                return false;
            }
            if (arguments.containsKey("openJitaiEma") !=
                    that.arguments.containsKey("openJitaiEma")) {
                return false;
            }
            if (getOpenJitaiEma() != that.getOpenJitaiEma()) {
                return false;
            }
            if (arguments.containsKey("openSupport") !=
                    that.arguments.containsKey("openSupport")) {
                return false;
            }
            if (getOpenSupport() != that.getOpenSupport()) {
                return false;
            }
            if (arguments.containsKey("mission") != that.arguments.containsKey("mission")) {
                return false;
            }
            // Object arguments use equals when this side is non-null and otherwise require the
            // other side to be null as well.
            if (getMission() != null ? !getMission().equals(that.getMission()) :
                    that.getMission() != null) {
                return false;
            }
            if (arguments.containsKey("badge") != that.arguments.containsKey("badge")) {
                return false;
            }
            if (getBadge() != null ? !getBadge().equals(that.getBadge()) : that.getBadge() != null)
            {
                return false;
            }
            if (arguments.containsKey("openCraving") !=
                    that.arguments.containsKey("openCraving")) {
                return false;
            }
            if (getOpenCraving() != that.getOpenCraving()) {
                return false;
            }
            if (arguments.containsKey("openSurvey") !=
                    that.arguments.containsKey("openSurvey")) {
                return false;
            }
            if (getOpenSurvey() != that.getOpenSurvey()) {
                return false;
            }
            if (arguments.containsKey("createSurvey") !=
                    that.arguments.containsKey("createSurvey")) {
                return false;
            }
            if (getCreateSurvey() != null ? !getCreateSurvey().equals(that.getCreateSurvey()) :
                    that.getCreateSurvey() != null) {
                return false;
            }
            if (arguments.containsKey("openCoach") !=
                    that.arguments.containsKey("openCoach")) {
                return false;
            }
            if (getOpenCoach() != that.getOpenCoach()) {
                return false;
            }
            if (arguments.containsKey("openClinic") !=
                    that.arguments.containsKey("openClinic")) {
                return false;
            }
            if (getOpenClinic() != that.getOpenClinic()) {
                return false;
            }
            // getActionId returns a constant, so this final check passes for any two
            // SplashFragment instances that get this far.
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // Combines the same values that equals compares, using the multiply-by-31 scheme, but
            // ignores presence; this stays consistent with equals because unequal instances may
            // share a hash. With every flag false and mission, badge and createSurvey null, the
            // result is 31^11 plus the action id, wrapped to 32 bits.
            int result = 1;
            result = 31 * result + (getOpenDiary() ? 1 : 0);
            result = 31 * result + (getOpenJitaiEma() ? 1 : 0);
            result = 31 * result + (getOpenSupport() ? 1 : 0);
            result = 31 * result +
                  (getMission() != null ? getMission().hashCode() : 0);
            result = 31 * result +
                  (getBadge() != null ? getBadge().hashCode() : 0);
            result = 31 * result + (getOpenCraving() ? 1 : 0);
            result = 31 * result + (getOpenSurvey() ? 1 : 0);
            result = 31 * result +
                  (getCreateSurvey() != null ? getCreateSurvey().hashCode() : 0);
            result = 31 * result + (getOpenCoach() ? 1 : 0);
            result = 31 * result + (getOpenClinic() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Reads through the getters, so unset flags print as false and unset objects as null,
            // just like explicitly set values.
            return "SplashFragment(actionId=" + getActionId() + "){" +
                  "openDiary=" + getOpenDiary() +
                  ", openJitaiEma=" + getOpenJitaiEma() +
                  ", openSupport=" + getOpenSupport() +
                  ", mission=" + getMission() +
                  ", badge=" + getBadge() +
                  ", openCraving=" + getOpenCraving() +
                  ", openSurvey=" + getOpenSurvey() +
                  ", createSurvey=" + getCreateSurvey() +
                  ", openCoach=" + getOpenCoach() +
                  ", openClinic=" + getOpenClinic() +
                  "}";
        }
    }
}
