/*
 * Static factories that hand out navigation directions for the about screen's destinations. Most
 * of them forward to MainDirections, either by constructing one of its nested direction classes or
 * by calling one of its static methods, so the action id and arguments are set there.
 * applicationInfoFragment and optOutFragment build directions that carry only a resource id.
 * FeedbackFragment keeps its two optional arguments in a private map, and getArguments turns that
 * map into a Bundle with defaults filled in. No state is shared between calls.
 */
package com.garmerio.smokefree.ui.main.childs.settings;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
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

public class AboutThisAppFragmentDirections {
  /**
   * The constructor is private so the class is never instantiated; every member is static.
   */
  private AboutThisAppFragmentDirections() {
  }

  /**
   * The flag is passed unchanged to the MainDirections constructor; brandedSignUpFragmentGlobal
   * and onboardingCampaignFragmentGlobal take it the same way.
   */
  @NonNull
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean opFromSignUp) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(opFromSignUp);
  }

  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean opFromSignUp) {
    return new MainDirections.BrandedSignUpFragmentGlobal(opFromSignUp);
  }

  @NonNull
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean opFromSignUp) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(opFromSignUp);
  }

  @NonNull
  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  @NonNull
  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  /**
   * restoredSourceId is passed on as given; this method adds no null check of its own.
   */
  @NonNull
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(
      @NonNull String restoredSourceId) {
    return new MainDirections.IapsFragmentGlobal(restoredSourceId);
  }

  @NonNull
  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  /**
   * These directions are built by MainDirections, which decides their action id and arguments.
   */
  @NonNull
  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  @NonNull
  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  @NonNull
  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  /**
   * Unlike the forwarding methods above, these two belong to this screen alone:
   * ActionOnlyNavDirections carries the resource id with an empty argument set.
   */
  @NonNull
  public static NavDirections applicationInfoFragment() {
    return new ActionOnlyNavDirections(R.id.applicationInfoFragment);
  }

  @NonNull
  public static NavDirections optOutFragment() {
    return new ActionOnlyNavDirections(R.id.optOutFragment);
  }

  /**
   * Returns a FeedbackFragment with no arguments set. Chain setIsNegative and setSubject on it
   * before navigating, since getArguments reads the map only at the moment it is called.
   */
  @NonNull
  public static FeedbackFragment feedbackFragment() {
    return new FeedbackFragment();
  }

  public static class FeedbackFragment implements NavDirections {
    /**
     * Holds only the arguments that were explicitly set. getArguments fills in defaults for absent
     * keys, and equals treats an absent key as different from a set one.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public FeedbackFragment setIsNegative(boolean isNegative) {
      this.arguments.put("isNegative", isNegative);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FeedbackFragment setSubject(@NonNull String subject) {
      // Null is rejected at run time here because the annotation alone does not stop a caller from
      // passing null.
      if (subject == null) {
        throw new IllegalArgumentException("Argument \"subject\" is marked as non-null but was "
            + "passed a null value.");
      }
      this.arguments.put("subject", subject);
      return this;
    }

    /**
     * The int parameter is ignored; it only gives outside code a public route to the private
     * no-argument constructor.
     */
    public FeedbackFragment(int unused) {
      this();
    }

    private FeedbackFragment() {
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each key falls back to a default when it was never set: isNegative becomes false and
      // subject becomes an empty string, so the receiving screen always finds both keys. For
      // example, feedbackFragment().setIsNegative(true) yields isNegative=true and subject="".
      Bundle __result = new Bundle();
      if (arguments.containsKey("isNegative")) {
        boolean isNegative = (boolean) arguments.get("isNegative");
        __result.putBoolean("isNegative", isNegative);
      } else {
        __result.putBoolean("isNegative", false);
      }
      if (arguments.containsKey("subject")) {
        String subject = (String) arguments.get("subject");
        __result.putString("subject", subject);
      } else {
        __result.putString("subject", "");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.feedbackFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FeedbackFragment that = (FeedbackFragment) object;
      // Presence is compared before value. So an instance where setIsNegative(false) was called is
      // not equal to a fresh one, even though both produce the same Bundle.
      if (arguments.containsKey("isNegative") != that.arguments.containsKey("isNegative")) {
        return false;
      }
      if (getIsNegative() != that.getIsNegative()) {
        return false;
      }
      if (arguments.containsKey("subject") != that.arguments.containsKey("subject")) {
        return false;
      }
      // The null branch covers a subject that was never put into the map, on either side.
      if (getSubject() != null ? !getSubject().equals(that.getSubject()) : that.getSubject() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Only values are hashed, not which keys are present, so the two instances in the equals
      // example share a hash, which the equals contract allows. With isNegative true and no
      // subject: 31*1+1 = 32, then 31*32+0 = 992, then 31*992 plus the action id.
      int result = 1;
      result = 31 * result + (getIsNegative() ? 1 : 0);
      result = 31 * result + (getSubject() != null ? getSubject().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Reads the map directly. An unset isNegative reads as false, as in getArguments.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsNegative() {
      return arguments.containsKey("isNegative") && (boolean) arguments.get("isNegative");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSubject() {
      return (String) arguments.get("subject");
    }

    @Override
    public String toString() {
      return "FeedbackFragment(actionId=" + getActionId() + "){"
          + "isNegative=" + getIsNegative()
          + ", subject=" + getSubject()
          + "}";
    }
  }
}
