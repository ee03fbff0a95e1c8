/*
 * Supplies the two navigation requests that leave the onboarding invite screen: one to the splash
 * destination carrying nine optional arguments, and one to the authorization destination carrying
 * none. The splash request keeps its six flags and three objects in a private map; getArguments
 * copies them into a Bundle with defaults, while the getters, equals, hashCode and toString read
 * the same map. Both requests are handed to the androidx Navigation component, which uses the
 * action id and the argument Bundle. Flag getters here test for the key before unboxing, so an
 * absent flag reads as false.
 */
package com.garmerio.smokefree.ui.main.childs.setup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.data.local.entity.BadgeEntity;
import com.garmerio.smokefree.missions.model.TotalMissionEntity;
import com.garmerio.smokefree.notifications.model.SurveyBundle;

import java.io.Serializable;
import java.util.HashMap;

public class OnboardingInviteFragmentDirections {
  /**
   * Returns a new instance each time with an empty map, so one navigation never sees another's
   * arguments.
   */
  public static SplashFragment splashFragment() {
    return new SplashFragment();
  }

  /**
   * ActionOnlyNavDirections holds only the id and supplies an empty argument Bundle, so the
   * authorization screen gets nothing from this call.
   */
  public static NavDirections authorizationFragment() {
    return new ActionOnlyNavDirections(R.id.authorization_fragment);
  }

  /**
   * One navigation request to the splash destination; two requests count as equal when they hold
   * the same stored arguments.
   */
  public static class SplashFragment implements NavDirections {
    /**
     * Keyed by argument name; the same literal keys appear in getArguments, every getter and
     * equals, and they must stay identical for values to be found.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Hidden constructor; only the static factory above creates instances.
     */
    private SplashFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Each of the nine keys ends up in the Bundle, set to the stored value or to false or null,
      // so the receiver never meets a missing key.
      Bundle __result = new Bundle();
      // The stored value is unboxed to a primitive boolean here, which needs a Boolean under the
      // key.
      if (arguments.containsKey("openDiary")) {
        boolean openDiary = (boolean) arguments.get("openDiary");
        __result.putBoolean("openDiary", openDiary);
      } else {
        __result.putBoolean("openDiary", false);
      }
      if (arguments.containsKey("openSupport")) {
        boolean openSupport = (boolean) arguments.get("openSupport");
        __result.putBoolean("openSupport", openSupport);
      } else {
        __result.putBoolean("openSupport", false);
      }
      if (arguments.containsKey("mission")) {
        TotalMissionEntity mission = (TotalMissionEntity) arguments.get("mission");
        // A null value passes the Parcelable branch because casting null succeeds for any class; a
        // non-null value is written as Parcelable or Serializable depending on what the class
        // implements, and a class implementing neither causes an UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Writing null keeps the key present in the Bundle even when no object was supplied.
        __result.putSerializable("mission", null);
      }
      if (arguments.containsKey("badge")) {
        BadgeEntity badge = (BadgeEntity) arguments.get("badge");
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

    /**
     * Identifies the splash destination for the Navigation component and is part of equality and
     * hashing.
     */
    @Override
    public int getActionId() {
      return R.id.splash_fragment;
    }

    /**
     * containsKey short-circuits, so the unboxing cast runs only when the key exists; a key
     * present with a null value would still make the unboxing throw a NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public boolean getOpenDiary() {
      return arguments.containsKey("openDiary") && (boolean) arguments.get("openDiary");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenSupport() {
      return arguments.containsKey("openSupport") && (boolean) arguments.get("openSupport");
    }

    /**
     * Yields null when no mission is stored; a stored value of another type makes the cast throw.
     */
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SplashFragment that = (SplashFragment) object;
      // Checking presence first keeps an explicitly stored false distinct from an absent flag,
      // which the getter alone would report as the same false.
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
      // Null-aware comparison: equal when both are null, unequal when only one is, and otherwise
      // the stored object's equals decides.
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
      // Every instance returns the same constant id, so after the class check this comparison
      // always passes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses 31 as multiplier per field, counting flags as 1 or 0 and null objects as 0; openDiary
      // false and openSupport true give 31*1+0 = 31, then 31*31+1 = 962, with int overflow
      // wrapping. Presence is left out of the hash, which stays consistent with equals since equal
      // requests carry equal values.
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
      // Reads through the getters, so logs cannot tell an absent flag from a stored false or an
      // absent object from a stored null.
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
