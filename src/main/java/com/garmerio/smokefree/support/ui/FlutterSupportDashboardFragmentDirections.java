/*
 * Gives a dashboard screen its navigation directions through static factories. Most of them
 * forward to MainDirections, either by calling its factory methods or by constructing its nested
 * direction classes. The one local route is ActionToNrtFlutterFragment, a mutable NavDirections.
 * Callers may set its optional "_stub" string before navigating. The action turns that string into
 * the argument Bundle under the fixed action id R.id.action_to_nrtFlutterFragment.
 */
package com.garmerio.smokefree.support.ui;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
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

public class FlutterSupportDashboardFragmentDirections {
  /**
   * Private so the class is never instantiated, since every member is static.
   */
  private FlutterSupportDashboardFragmentDirections() {
  }

  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean initializeCVUData) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(initializeCVUData);
  }

  @NonNull
  public static ActionToNrtFlutterFragment actionToNrtFlutterFragment() {
    // The 0 is ignored, and each call returns a new action whose stub is unset until setStub is
    // called.
    return new ActionToNrtFlutterFragment(0);
  }

  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean initializeCVUData) {
    return new MainDirections.BrandedSignUpFragmentGlobal(initializeCVUData);
  }

  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String stub) {
    // The string is passed on unchecked here, so any null check is left to the MainDirections
    // constructor.
    return new MainDirections.IapsFragmentGlobal(stub);
  }

  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean initializeCVUData) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(initializeCVUData);
  }

  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }

  /**
   * A direction that owns its own argument map; equality and hashing depend on both the stored
   * stub and the action id.
   */
  public static class ActionToNrtFlutterFragment implements NavDirections {
    /**
     * Stays empty until setStub stores "_stub", and it is never cleared afterwards.
     */
    private final HashMap arguments = new HashMap();

    // The int parameter is ignored.
    public ActionToNrtFlutterFragment(int unused) {
      this();
    }

    @SuppressWarnings("unchecked")
    private ActionToNrtFlutterFragment() {
    }

    @NonNull
    public ActionToNrtFlutterFragment setStub(@NonNull String _stub) {
      if (_stub == null) {
        throw new IllegalArgumentException("Argument \"_stub\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("_stub", _stub);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("_stub")) {
        String _stub = (String) arguments.get("_stub");
        __result.putString("_stub", _stub);
      } else {
        // An unset stub is sent as "", so the destination always receives a "_stub" entry.
        __result.putString("_stub", "");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_to_nrtFlutterFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStub() {
      // Returns null while setStub has never been called, although getArguments would send "" in
      // that case.
      return (String) arguments.get("_stub");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToNrtFlutterFragment that = (ActionToNrtFlutterFragment) object;
      // An unset action and one set to "" are unequal here, even though both produce the same
      // Bundle.
      if (arguments.containsKey("_stub") != that.arguments.containsKey("_stub")) {
        return false;
      }
      if (getStub() != null ? !getStub().equals(that.getStub()) : that.getStub() != null) {
        return false;
      }
      // getActionId returns a constant, so for two instances of this class this check always
      // passes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getStub() != null ? getStub().hashCode() : 0);
      // With an unset stub the result is 31 * 1 + 0 = 31, then 31 * 31 + the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToNrtFlutterFragment(actionId=" + getActionId() + "){"
          + "Stub=" + getStub()
          + "}";
    }
  }
}
