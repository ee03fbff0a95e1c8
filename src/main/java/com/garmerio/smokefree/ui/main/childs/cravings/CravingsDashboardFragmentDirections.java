/*
 * Builds navigation targets for the cravings dashboard screen as androidx NavDirections, each
 * pairing an id from R.id with a Bundle of arguments. The static factory methods take one of three
 * routes: they delegate to MainDirections, wrap a bare id in ActionOnlyNavDirections when no
 * arguments travel, or return one of the two builders defined here. EditCravingFragment and
 * TipsFragment keep their arguments in a private HashMap keyed by argument name. Setters write to
 * that map and getters read from it, while getArguments copies it into a fresh Bundle on each call
 * and fills in defaults for keys that were never set. A caller creates a builder, applies setters,
 * then passes it to navigation, which reads getActionId and getArguments.
 */
package com.garmerio.smokefree.ui.main.childs.cravings;

import android.os.Bundle;
import android.os.Parcelable;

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
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity;

import java.io.Serializable;
import java.util.HashMap;

import com.garmerio.smokefree.MainDirections;

public class CravingsDashboardFragmentDirections {
  /**
   * Private, so the class is reached only through its static factories.
   */
  private CravingsDashboardFragmentDirections() {
  }

  /**
   * Adds nothing of its own, as with the other methods here that call MainDirections, so this
   * screen gets the same target that MainDirections gives any other caller.
   */
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isFromOnboarding) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isFromOnboarding);
  }

  /**
   * No arguments travel with this target, so ActionOnlyNavDirections carries only the id and its
   * Bundle is empty.
   */
  public static NavDirections analyseCravingsFragment() {
    return new ActionOnlyNavDirections(com.garmerio.smokefree.R.id.analyseCravingsFragment);
  }

  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isFromOnboarding) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isFromOnboarding);
  }

  /**
   * Returns a builder with no arguments stored. Until isFromShortcut is set, getIsFromShortcut
   * (and so equals, hashCode and toString) reads it as false.
   */
  public static EditCravingFragment editCravingFragment() {
    return new EditCravingFragment();
  }

  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(String message) {
    return new MainDirections.IapsFragmentGlobal(message);
  }

  public static NavDirections missionsGlobal() {
    return MainDirections.missionsGlobal();
  }

  public static MainDirections.NrtFlutterFragmentGlobal nrtFlutterFragmentGlobal() {
    return new MainDirections.NrtFlutterFragmentGlobal();
  }

  public static NavDirections nrtFragment() {
    return new ActionOnlyNavDirections(com.garmerio.smokefree.R.id.nrtFragment);
  }

  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean isFromOnboarding) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(isFromOnboarding);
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
   * Both strings must be non-null; the private constructor throws IllegalArgumentException
   * otherwise, so no TipsFragment exists without both keys set.
   */
  public static TipsFragment tipsFragment(String categoryId, String categoryName) {
    return new TipsFragment(categoryId, categoryName);
  }

  public static class EditCravingFragment implements NavDirections {
    /**
     * Raw map from argument name to value; whether a key is present, not just its value, matters
     * to equals and getArguments. The boolean flag is stored boxed as a Boolean.
     */
    private final HashMap arguments = new HashMap();

    // The int parameter is unused; it only exposes the private constructor.
    public EditCravingFragment(int unused) {
      this();
    }

    private EditCravingFragment() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      EditCravingFragment that = (EditCravingFragment) object;
      // Presence is compared first, so a builder given setCraving(null) differs from one never
      // given a craving, though getCraving returns null for both.
      if (arguments.containsKey("craving") != that.arguments.containsKey("craving")) {
        return false;
      }
      if (getCraving() != null ? !getCraving().equals(that.getCraving()) : that.getCraving() != null) {
        return false;
      }
      // Hence editCravingFragment().setIsFromShortcut(false) is not equal to a fresh
      // editCravingFragment(), even though both read the flag as false.
      if (arguments.containsKey("isFromShortcut") != that.arguments.containsKey("isFromShortcut")) {
        return false;
      }
      // Reads false if isFromShortcut was never set.
      if (getIsFromShortcut() != that.getIsFromShortcut()) {
        return false;
      }
      // Both sides share one class here and getActionId returns a fixed constant, so this check
      // never fails at this point.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds craving, flag and action id with multiplier 31. With no craving and the flag true: 1
      // becomes 31, then 31*31+1 = 962, then 962*31 + actionId = 29822 + actionId. Builders that
      // differ only in key presence (flag unset versus set false) get the same hash, which the
      // equals/hashCode contract allows.
      int result = 1;
      result = 31 * result + (getCraving() != null ? getCraving().hashCode() : 0);
      result = 31 * result + (getIsFromShortcut() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle on each call, so later setter calls on this builder do not change Bundles
      // already handed out.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("craving")) {
        CravingEntity craving = (CravingEntity) arguments.get("craving");
        // The class checks test CravingEntity's declared type, so every call takes the same branch
        // for non-null values; a null craving always takes the Parcelable branch because
        // Parcelable.class.cast(null) succeeds.
        if (Parcelable.class.isAssignableFrom(CravingEntity.class) || craving == null) {
          __outBundle.putParcelable("craving", Parcelable.class.cast(craving));
        } else if (Serializable.class.isAssignableFrom(CravingEntity.class)) {
          __outBundle.putSerializable("craving", Serializable.class.cast(craving));
        } else {
          // Reached only for a non-null craving whose type is neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(CravingEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The key is written even when setCraving was never called, so the receiving side always
        // finds a craving entry, here null.
        __outBundle.putSerializable("craving", null);
      }
      if (arguments.containsKey("isFromShortcut")) {
        // Unboxing cannot meet null: only setIsFromShortcut writes this key, and it always stores
        // a boxed boolean.
        boolean isFromShortcut = (boolean) arguments.get("isFromShortcut");
        __outBundle.putBoolean("isFromShortcut", isFromShortcut);
      } else {
        // Same default that getIsFromShortcut reports for an unset key.
        __outBundle.putBoolean("isFromShortcut", false);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return com.garmerio.smokefree.R.id.editCravingFragment;
    }

    @SuppressWarnings("unchecked")
    public EditCravingFragment setCraving(CravingEntity craving) {
      // Null is accepted and stored, which still marks the key as present; equals and getArguments
      // treat that differently from never calling this.
      this.arguments.put("craving", craving);
      return this;
    }

    @SuppressWarnings("unchecked")
    public EditCravingFragment setIsFromShortcut(boolean isFromShortcut) {
      this.arguments.put("isFromShortcut", isFromShortcut);
      return this;
    }

    @SuppressWarnings("unchecked")
    public CravingEntity getCraving() {
      return (CravingEntity) arguments.get("craving");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromShortcut() {
      // The containsKey check guards the cast, since get on a missing key returns null and
      // unboxing it would throw NullPointerException.
      return arguments.containsKey("isFromShortcut") && (boolean) arguments.get("isFromShortcut");
    }

    @Override
    public String toString() {
      return "EditCravingFragment(actionId=" + getActionId() + "){"
          + "craving=" + getCraving()
          + ", isFromShortcut=" + getIsFromShortcut()
          + "}";
    }
  }

  public static class TipsFragment implements NavDirections {
    /**
     * Holds both keys from construction onward, and both setters refuse null, so each stored value
     * is a non-null String.
     */
    private final HashMap arguments = new HashMap();

    // The int parameter is unused; it only exposes the private constructor.
    public TipsFragment(String categoryId, String categoryName, int unused) {
      this(categoryId, categoryName);
    }

    private TipsFragment(@NonNull String categoryId, @NonNull String categoryName) {
      // Checks run in order, so a null categoryId throws before categoryName is looked at and
      // nothing is left half-built.
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryId", categoryId);
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryName", categoryName);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      TipsFragment that = (TipsFragment) object;
      if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
        return false;
      }
      if (getCategoryId() != null ? !getCategoryId().equals(that.getCategoryId()) : that.getCategoryId() != null) {
        return false;
      }
      if (arguments.containsKey("categoryName") != that.arguments.containsKey("categoryName")) {
        return false;
      }
      if (getCategoryName() != null ? !getCategoryName().equals(that.getCategoryName()) : that.getCategoryName() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same 31-based fold as EditCravingFragment, over the two strings and then the action id;
      // the null branches cannot be taken given the constructor checks.
      result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
      result = 31 * result + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The constructor always stores both keys, so these branches always run; unlike
      // EditCravingFragment there is no default written for a missing key.
      if (arguments.containsKey("categoryId")) {
        String categoryId = (String) arguments.get("categoryId");
        __outBundle.putString("categoryId", categoryId);
      }
      if (arguments.containsKey("categoryName")) {
        String categoryName = (String) arguments.get("categoryName");
        __outBundle.putString("categoryName", categoryName);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return com.garmerio.smokefree.R.id.tipsFragment;
    }

    @SuppressWarnings("unchecked")
    public TipsFragment setCategoryId(@NonNull String categoryId) {
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public TipsFragment setCategoryName(@NonNull String categoryName) {
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryName", categoryName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCategoryId() {
      // Non-null because both the constructor and setCategoryId reject null.
      return (String) arguments.get("categoryId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCategoryName() {
      return (String) arguments.get("categoryName");
    }

    @Override
    public String toString() {
      return "TipsFragment(actionId=" + getActionId() + "){"
          + "categoryId=" + getCategoryId()
          + ", categoryName=" + getCategoryName()
          + "}";
    }
  }
}
