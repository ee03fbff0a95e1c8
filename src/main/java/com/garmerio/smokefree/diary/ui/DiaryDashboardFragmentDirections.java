/*
 * Builds the navigation actions available from the diary dashboard. Only editDiaryFragment creates
 * its own action; every other method forwards to DiaryDirections and returns its result unchanged.
 * The EditDiaryFragment action collects its documentId and diary arguments in a map through
 * chained setters. getArguments then turns that map into the Bundle handed to the destination,
 * filling defaults for anything not set.
 */
package com.garmerio.smokefree.diary.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.DiaryDirections;
import com.garmerio.smokefree.MainDirections;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity;

import java.io.Serializable;
import java.util.HashMap;

public class DiaryDashboardFragmentDirections {
  private DiaryDashboardFragmentDirections() {
  }

  /**
   * Returns an action with no arguments set; chain setDocumentId and setDiary before navigating,
   * since unset values fall back to the defaults in getArguments.
   */
  public static EditDiaryFragment editDiaryFragment() {
    return new EditDiaryFragment();
  }

  /**
   * The global actions from here down delegate to DiaryDirections, so their destination ids and
   * argument rules are defined there, not in this class.
   */
  public static NavDirections aboutThisAppFragmentGlobal() {
    return DiaryDirections.aboutThisAppFragmentGlobal();
  }

  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean startWithCampaignOnboarding) {
    return DiaryDirections.brandedSignUpFragmentGlobal(startWithCampaignOnboarding);
  }

  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return DiaryDirections.proCampaignAdvisorFragmentGlobal();
  }

  public static NavDirections settingsFragmentGlobal() {
    return DiaryDirections.settingsFragmentGlobal();
  }

  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String startFrom) {
    return DiaryDirections.iapsFragmentGlobal(startFrom);
  }

  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean fromSplash) {
    return DiaryDirections.onboardingCampaignFragmentGlobal(fromSplash);
  }

  public static NavDirections missionsGlobal() {
    return DiaryDirections.missionsGlobal();
  }

  public static MainDirections.DigaExpiredGlobal digaExpiredGlobal(@StringRes int title, @DrawableRes int icon,
      int successActionId, @NonNull String source) {
    return DiaryDirections.digaExpiredGlobal(title, icon, successActionId, source);
  }

  public static NavDirections networkErrorFragmentGlobal() {
    return DiaryDirections.networkErrorFragmentGlobal();
  }

  public static NavDirections blitzYourQuitDeeplink() {
    return DiaryDirections.blitzYourQuitDeeplink();
  }

  public static MainDirections.EmergencySupport emergencySupport() {
    return DiaryDirections.emergencySupport();
  }

  public static NavDirections splashFragment() {
    return DiaryDirections.splashFragment();
  }

  public static class EditDiaryFragment implements NavDirections {
    /**
     * Keyed by argument name; a key exists only after its setter runs, which lets getArguments and
     * equals tell an unset value from one set to null.
     */
    private final HashMap arguments = new HashMap();

    private EditDiaryFragment() {
    }

    @SuppressWarnings("unchecked")
    public EditDiaryFragment setDocumentId(@NonNull String documentId) {
      // The annotation alone does not stop a null at runtime, so this check rejects it before it
      // reaches the map.
      if (documentId == null) {
        throw new IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("documentId", documentId);
      return this;
    }

    /**
     * Accepts null; the key is still recorded, so the bundle then carries an explicit null diary.
     */
    public EditDiaryFragment setDiary(DiaryEntity diary) {
      this.arguments.put("diary", diary);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("documentId")) {
        String documentId = (String) arguments.get("documentId");
        __result.putString("documentId", documentId);
      } else {
        // With no id set the bundle gets the literal text "null", not a null reference, so a
        // receiver reading documentId sees that string.
        __result.putString("documentId", "null");
      }
      if (arguments.containsKey("diary")) {
        DiaryEntity diary = (DiaryEntity) arguments.get("diary");
        // A null diary always takes the first branch and is stored as a null Parcelable; a
        // non-null one is stored as Parcelable if DiaryEntity implements it, otherwise as
        // Serializable, and any other type throws.
        if (Parcelable.class.isAssignableFrom(DiaryEntity.class) || diary == null) {
          __result.putParcelable("diary", Parcelable.class.cast(diary));
        } else if (Serializable.class.isAssignableFrom(DiaryEntity.class)) {
          __result.putSerializable("diary", Serializable.class.cast(diary));
        } else {
          throw new UnsupportedOperationException(DiaryEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("diary", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id the NavController uses for this action; equals and hashCode both include it.
      return R.id.edit_diary_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDocumentId() {
      // Returns null when setDocumentId was never called, despite the @NonNull mark.
      return (String) arguments.get("documentId");
    }

    @SuppressWarnings("unchecked")
    public DiaryEntity getDiary() {
      return (DiaryEntity) arguments.get("diary");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      EditDiaryFragment that = (EditDiaryFragment) object;
      // Presence of each key is compared before its value, so an action whose diary was never set
      // is not equal to one set to null, although both return null from getDiary.
      if (arguments.containsKey("documentId") != that.arguments.containsKey("documentId")) {
        return false;
      }
      if (getDocumentId() != null ? !getDocumentId().equals(that.getDocumentId()) : that.getDocumentId() != null) {
        return false;
      }
      if (arguments.containsKey("diary") != that.arguments.containsKey("diary")) {
        return false;
      }
      if (getDiary() != null ? !getDiary().equals(that.getDiary()) : that.getDiary() != null) {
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
      result = 31 * result + (getDocumentId() != null ? getDocumentId().hashCode() : 0);
      result = 31 * result + (getDiary() != null ? getDiary().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "EditDiaryFragment(actionId=" + getActionId() + "){"
          + "documentId=" + getDocumentId()
          + ", diary=" + getDiary()
          + "}";
    }
  }
}
