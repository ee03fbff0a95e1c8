/*
 * Builds the navigation request that takes the user from the lock screen to the splash
 * destination, carrying nine optional arguments: six boolean open flags plus a mission, a badge
 * and a survey object. The static factory hands out a SplashFragment whose private map holds
 * whichever arguments are set. getArguments turns that map into a Bundle for the navigation
 * library, writing false or null for each absent key so the receiving side finds every key. The
 * getters read the same map with the same defaults, and equals, hashCode and toString are built
 * from those getters plus the fixed action id.
 */
package com.garmerio.smokefree.lock.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.data.local.entity.BadgeEntity;
import com.garmerio.smokefree.missions.model.TotalMissionEntity;
import com.garmerio.smokefree.notifications.model.SurveyBundle;

import java.io.Serializable;
import java.util.HashMap;

public class LockScreenFragmentDirections {
    /**
     * Each call returns a fresh instance with an empty argument map, so two calls compare equal
     * through equals but are not the same object.
     */
    public static SplashFragment splashFragment() {
        return new SplashFragment();
    }

    @SuppressWarnings("unchecked")
    public static class SplashFragment implements NavDirections {
        /**
         * Raw map keyed by argument name; boxed values are cast back to their declared types by
         * getArguments and the getters, so a value of the wrong type under a key would fail only
         * there, with ClassCastException.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private so instances come only from splashFragment().
         */
        private SplashFragment() {
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Every one of the nine keys is written to the bundle whether set or not: booleans
            // default to false and the three object arguments default to null.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("openDiary")) {
                boolean openDiary = (boolean) arguments.get("openDiary");
                __outBundle.putBoolean("openDiary", openDiary);
            } else {
                __outBundle.putBoolean("openDiary", false);
            }
            if (arguments.containsKey("openSupport")) {
                boolean openSupport = (boolean) arguments.get("openSupport");
                __outBundle.putBoolean("openSupport", openSupport);
            } else {
                __outBundle.putBoolean("openSupport", false);
            }
            if (arguments.containsKey("mission")) {
                TotalMissionEntity mission = (TotalMissionEntity) arguments.get("mission");
                // The choice is made on the declared class, not the runtime object: if
                // TotalMissionEntity implements Parcelable it is stored as a Parcelable, and a
                // null mission also takes this branch because casting null to Parcelable cannot
                // fail.
                if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
                    __outBundle.putParcelable("mission", Parcelable.class.cast(mission));
                } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
                    __outBundle.putSerializable("mission", Serializable.class.cast(mission));
                } else {
                    // Thrown when the directions are turned into a Bundle, not when they are
                    // created, if the class supports neither form.
                    throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An absent mission is still written, as a null value, so the destination can read
                // the key without a containsKey check.
                __outBundle.putSerializable("mission", null);
            }
            if (arguments.containsKey("badge")) {
                BadgeEntity badge = (BadgeEntity) arguments.get("badge");
                // Same declared-class choice as for mission: Parcelable or null goes through
                // putParcelable, otherwise Serializable, otherwise an exception.
                if (Parcelable.class.isAssignableFrom(BadgeEntity.class) || badge == null) {
                    __outBundle.putParcelable("badge", Parcelable.class.cast(badge));
                } else if (Serializable.class.isAssignableFrom(BadgeEntity.class)) {
                    __outBundle.putSerializable("badge", Serializable.class.cast(badge));
                } else {
                    throw new UnsupportedOperationException(BadgeEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("badge", null);
            }
            if (arguments.containsKey("openCraving")) {
                boolean openCraving = (boolean) arguments.get("openCraving");
                __outBundle.putBoolean("openCraving", openCraving);
            } else {
                __outBundle.putBoolean("openCraving", false);
            }
            if (arguments.containsKey("openSurvey")) {
                boolean openSurvey = (boolean) arguments.get("openSurvey");
                __outBundle.putBoolean("openSurvey", openSurvey);
            } else {
                __outBundle.putBoolean("openSurvey", false);
            }
            if (arguments.containsKey("createSurvey")) {
                SurveyBundle createSurvey = (SurveyBundle) arguments.get("createSurvey");
                // Same three-way choice for the survey argument; a null survey is stored as a null
                // Parcelable.
                if (Parcelable.class.isAssignableFrom(SurveyBundle.class) || createSurvey == null) {
                    __outBundle.putParcelable("createSurvey", Parcelable.class.cast(createSurvey));
                } else if (Serializable.class.isAssignableFrom(SurveyBundle.class)) {
                    __outBundle.putSerializable("createSurvey", Serializable.class.cast(createSurvey));
                } else {
                    throw new UnsupportedOperationException(SurveyBundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("createSurvey", null);
            }
            if (arguments.containsKey("openCoach")) {
                boolean openCoach = (boolean) arguments.get("openCoach");
                __outBundle.putBoolean("openCoach", openCoach);
            } else {
                __outBundle.putBoolean("openCoach", false);
            }
            if (arguments.containsKey("openClinic")) {
                boolean openClinic = (boolean) arguments.get("openClinic");
                __outBundle.putBoolean("openClinic", openClinic);
            } else {
                __outBundle.putBoolean("openClinic", false);
            }
            return __outBundle;
        }

        @Override
        @IdRes
        public int getActionId() {
            // A destination id serves as the action id, so navigating with this object goes
            // straight to the splash destination rather than through a named action.
            return R.id.splash_fragment;
        }

        // Unset flags fall back to false, matching the defaults written in getArguments()
        @SuppressWarnings("unchecked")
        public boolean getOpenDiary() {
            return arguments.containsKey("openDiary") && (boolean) arguments.get("openDiary");
        }

        @SuppressWarnings("unchecked")
        public boolean getOpenSupport() {
            return arguments.containsKey("openSupport") && (boolean) arguments.get("openSupport");
        }

        @SuppressWarnings("unchecked")
        public TotalMissionEntity getMission() {
            return (TotalMissionEntity) arguments.get("mission");
        }

        @SuppressWarnings("unchecked")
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

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            // Equality requires the same set of present keys and equal values; for example, an
            // instance with openDiary explicitly false and one without the key are unequal, even
            // though both getters return false.
            if (this == object) {
                return true;
            }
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
            if (arguments.containsKey("openSupport") != that.arguments.containsKey("openSupport")) {
                return false;
            }
            if (getOpenSupport() != that.getOpenSupport()) {
                return false;
            }
            if (arguments.containsKey("mission") != that.arguments.containsKey("mission")) {
                return false;
            }
            // Object arguments are compared with their own equals, and two nulls count as equal.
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
            // The action id is compared last; it is the same constant for every SplashFragment.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the usual multiply-by-31 hash over the getter values, so unlike equals it
            // ignores whether a key was present. With nothing set, all nine argument terms are 0,
            // giving 31 to the tenth power plus the action id, wrapped to 32 bits because int
            // overflow is silent.
            int result = 1;
            result = 31 * result + (getOpenDiary() ? 1 : 0);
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
            // Reports values as the getters see them, so unset flags print as false and unset
            // objects as null.
            return "SplashFragment(actionId=" + getActionId() + "){"
                + "openDiary=" + getOpenDiary()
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
