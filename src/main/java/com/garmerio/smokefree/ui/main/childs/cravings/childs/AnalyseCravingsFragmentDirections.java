/*
 * Builds navigation targets reachable from the craving analysis screen as androidx NavDirections.
 * Factory methods delegate to MainDirections, wrap an id in ActionOnlyNavDirections for targets
 * without arguments, or start one of two builders: EditCravingFragment for a craving and
 * EditDiaryEntryFromCravingsFragment for a diary entry. Each builder keeps optional arguments in a
 * private HashMap and exposes chained setters that return the same instance. On each getArguments
 * call a builder turns its map into a new Bundle in which every argument key is present, with the
 * entity defaulting to null and isFromShortcut to false.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs;

import android.os.Bundle;
import android.os.Parcelable;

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
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity;

import java.io.Serializable;
import java.util.HashMap;

import com.garmerio.smokefree.MainDirections;

public class AnalyseCravingsFragmentDirections {
  /**
   * Private; only the static factories are used.
   */
  private AnalyseCravingsFragmentDirections() {
  }

  /**
   * Returns MainDirections' result unchanged, as every method here that calls MainDirections does.
   */
  public static NavDirections aboutThisAppFragmentGlobal() {
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isFromOnboarding) {
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isFromOnboarding);
  }

  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  /**
   * Argument-free target, so only the id is carried and the Bundle from ActionOnlyNavDirections is
   * empty.
   */
  public static NavDirections blitzYourQuitInfoFragment() {
    return new ActionOnlyNavDirections(com.garmerio.smokefree.R.id.blitzYourQuitInfoFragment);
  }

  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isFromOnboarding) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isFromOnboarding);
  }

  /**
   * Returns a builder with nothing set. Until isFromShortcut is set, equals, hashCode, toString
   * and getIsFromShortcut read it as false.
   */
  public static EditCravingFragment editCravingFragment() {
    return new EditCravingFragment();
  }

  /**
   * Starts with neither diary nor isFromShortcut stored, so getDiary returns null until setDiary
   * runs.
   */
  public static EditDiaryEntryFromCravingsFragment editDiaryEntryFromCravingsFragment() {
    return new EditDiaryEntryFromCravingsFragment();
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

  public static class EditCravingFragment implements NavDirections {
    /**
     * Argument name to boxed value; a key that is present with null counts differently from a
     * missing key in equals.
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
      // A builder given setCraving(null) is unequal to one that never had setCraving called,
      // although getCraving returns null for both.
      if (arguments.containsKey("craving") != that.arguments.containsKey("craving")) {
        return false;
      }
      if (getCraving() != null ? !getCraving().equals(that.getCraving()) : that.getCraving() != null) {
        return false;
      }
      // Presence matters for the flag as well: explicitly false and never set compare unequal
      // here.
      if (arguments.containsKey("isFromShortcut") != that.arguments.containsKey("isFromShortcut")) {
        return false;
      }
      if (getIsFromShortcut() != that.getIsFromShortcut()) {
        return false;
      }
      // Never fails once the class check passed, because getActionId returns one constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With no craving and the flag unset: 1 becomes 31, then 31*31+0 = 961, then 961*31 +
      // actionId = 29791 + actionId.
      result = 31 * result + (getCraving() != null ? getCraving().hashCode() : 0);
      result = 31 * result + (getIsFromShortcut() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("craving")) {
        CravingEntity craving = (CravingEntity) arguments.get("craving");
        // Decided by CravingEntity's declared type; a null value goes through putParcelable
        // because casting null to Parcelable succeeds.
        if (Parcelable.class.isAssignableFrom(CravingEntity.class) || craving == null) {
          __outBundle.putParcelable("craving", Parcelable.class.cast(craving));
        } else if (Serializable.class.isAssignableFrom(CravingEntity.class)) {
          __outBundle.putSerializable("craving", Serializable.class.cast(craving));
        } else {
          throw new UnsupportedOperationException(CravingEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Even with no craving set, the key is still placed in the Bundle holding null.
        __outBundle.putSerializable("craving", null);
      }
      if (arguments.containsKey("isFromShortcut")) {
        // Cannot unbox null, since setIsFromShortcut is the only writer of this key and it stores
        // a Boolean.
        boolean isFromShortcut = (boolean) arguments.get("isFromShortcut");
        __outBundle.putBoolean("isFromShortcut", isFromShortcut);
      } else {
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

  public static class EditDiaryEntryFromCravingsFragment implements NavDirections {
    /**
     * Same layout as EditCravingFragment's map, with "diary" in place of "craving".
     */
    private final HashMap arguments = new HashMap();

    // The int parameter is unused; it only exposes the private constructor.
    public EditDiaryEntryFromCravingsFragment(int unused) {
      this();
    }

    private EditDiaryEntryFromCravingsFragment() {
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
      EditDiaryEntryFromCravingsFragment that = (EditDiaryEntryFromCravingsFragment) object;
      // Key presence is compared before the value, so setDiary(null) and never calling setDiary
      // yield unequal builders.
      if (arguments.containsKey("diary") != that.arguments.containsKey("diary")) {
        return false;
      }
      if (getDiary() != null ? !getDiary().equals(that.getDiary()) : that.getDiary() != null) {
        return false;
      }
      // Explicitly false and never set also differ at this step, though getIsFromShortcut returns
      // false for both.
      if (arguments.containsKey("isFromShortcut") != that.arguments.containsKey("isFromShortcut")) {
        return false;
      }
      if (getIsFromShortcut() != that.getIsFromShortcut()) {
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
      // With no diary and the flag false the fold gives 1, 31, 961, then 29791 + actionId,
      // matching EditCravingFragment's empty case apart from the action id.
      result = 31 * result + (getDiary() != null ? getDiary().hashCode() : 0);
      result = 31 * result + (getIsFromShortcut() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // A fresh Bundle per call; later setter calls on this builder leave earlier Bundles
      // unchanged.
      if (arguments.containsKey("diary")) {
        DiaryEntity diary = (DiaryEntity) arguments.get("diary");
        // The branch depends on DiaryEntity's declared type, so every call takes the same one for
        // non-null values; null goes through putParcelable.
        if (Parcelable.class.isAssignableFrom(DiaryEntity.class) || diary == null) {
          __outBundle.putParcelable("diary", Parcelable.class.cast(diary));
        } else if (Serializable.class.isAssignableFrom(DiaryEntity.class)) {
          __outBundle.putSerializable("diary", Serializable.class.cast(diary));
        } else {
          // Thrown only for a non-null diary whose type implements neither Parcelable nor
          // Serializable.
          throw new UnsupportedOperationException(DiaryEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The diary key is always present in the result, null when setDiary was never called.
        __outBundle.putSerializable("diary", null);
      }
      if (arguments.containsKey("isFromShortcut")) {
        boolean isFromShortcut = (boolean) arguments.get("isFromShortcut");
        __outBundle.putBoolean("isFromShortcut", isFromShortcut);
      } else {
        // Matches the false that getIsFromShortcut reports for an unset flag.
        __outBundle.putBoolean("isFromShortcut", false);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Fixed per class; equals and hashCode both include it.
      return com.garmerio.smokefree.R.id.editDiaryEntryFromCravingsFragment;
    }

    @SuppressWarnings("unchecked")
    public EditDiaryEntryFromCravingsFragment setDiary(DiaryEntity diary) {
      // Null is stored as a present key rather than removing it.
      this.arguments.put("diary", diary);
      return this;
    }

    @SuppressWarnings("unchecked")
    public EditDiaryEntryFromCravingsFragment setIsFromShortcut(boolean isFromShortcut) {
      this.arguments.put("isFromShortcut", isFromShortcut);
      return this;
    }

    @SuppressWarnings("unchecked")
    public DiaryEntity getDiary() {
      return (DiaryEntity) arguments.get("diary");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromShortcut() {
      // Reads false until setIsFromShortcut has been called.
      return arguments.containsKey("isFromShortcut") && (boolean) arguments.get("isFromShortcut");
    }

    @Override
    public String toString() {
      return "EditDiaryEntryFromCravingsFragment(actionId=" + getActionId() + "){"
          + "diary=" + getDiary()
          + ", isFromShortcut=" + getIsFromShortcut()
          + "}";
    }
  }
}
