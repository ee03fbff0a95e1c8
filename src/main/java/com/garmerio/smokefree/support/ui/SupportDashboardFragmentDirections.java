/*
 * Builds the navigation requests the support dashboard can issue. Each static factory returns a
 * NavDirections that pairs a destination or action id with an argument Bundle. Factories for
 * destinations without arguments return ActionOnlyNavDirections, and those for global destinations
 * delegate to or construct MainDirections types. Five nested classes keep typed arguments in a
 * private HashMap: callers create one through its factory, optionally chain setters, and the
 * result is read through getActionId and getArguments, which fills defaults for optional arguments
 * left unset.
 */
package com.garmerio.smokefree.support.ui;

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
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom;
import com.garmerio.smokefree.dragon.model.DragonActivityType;

import java.io.Serializable;
import java.util.HashMap;

import com.garmerio.smokefree.MainDirections;

public class SupportDashboardFragmentDirections {
  /**
   * The private constructor means callers only use the static factories; the class itself holds no
   * state.
   */
  private SupportDashboardFragmentDirections() {
  }

  @NonNull
  public static NavDirections aboutThisAppFragmentGlobal() {
    // This delegates to MainDirections, so this global destination resolves exactly as it does
    // from any other screen.
    return MainDirections.aboutThisAppFragmentGlobal();
  }

  @NonNull
  public static MainDirections.ActionGlobalBrandedSignUpFragment actionGlobalBrandedSignUpFragment(
      boolean isLaterPage) {
    // isLaterPage is required here and is passed straight to the MainDirections constructor.
    return new MainDirections.ActionGlobalBrandedSignUpFragment(isLaterPage);
  }

  @NonNull
  public static SupportDashboardFragmentDirections.ActionToNrtFlutterFragment actionToNrtFlutterFragment(
      ) {
    // No argument is required, so the builder starts with an empty map; "_stub" can be added later
    // with setStub.
    return new SupportDashboardFragmentDirections.ActionToNrtFlutterFragment();
      }

  @NonNull
  public static NavDirections blitzYourQuitDeeplink() {
    return MainDirections.blitzYourQuitDeeplink();
  }

  @NonNull
  public static NavDirections botFlutterFragment() {
    // ActionOnlyNavDirections carries only the id and an empty Bundle, so this destination
    // receives no arguments from here.
    return new ActionOnlyNavDirections(R.id.botFlutterFragment);
  }

  @NonNull
  public static MainDirections.BrandedSignUpFragmentGlobal brandedSignUpFragmentGlobal(
      boolean isLaterPage) {
    return new MainDirections.BrandedSignUpFragmentGlobal(isLaterPage);
  }

  @NonNull
  public static SupportDashboardFragmentDirections.ClinicChatFragment clinicChatFragment(
      @NonNull ClinicRoom clinicRoom, @NonNull String title) {
    // Both arguments are required; the constructor throws IllegalArgumentException if either is
    // null.
    return new SupportDashboardFragmentDirections.ClinicChatFragment(clinicRoom, title);
      }

  @NonNull
  public static NavDirections clinicRoomsFragment() {
    return new ActionOnlyNavDirections(R.id.clinicRoomsFragment);
  }

  @NonNull
  public static NavDirections clinicScheduleFragment() {
    return new ActionOnlyNavDirections(R.id.clinicScheduleFragment);
  }

  @NonNull
  public static NavDirections coachPurchaseCheckFragment() {
    return new ActionOnlyNavDirections(R.id.coachPurchaseCheckFragment);
  }

  @NonNull
  public static MainDirections.EmergencySupport emergencySupport() {
    return new MainDirections.EmergencySupport();
  }

  @NonNull
  public static NavDirections expertsProFragment() {
    return new ActionOnlyNavDirections(R.id.expertsProFragment);
  }

  @NonNull
  public static SupportDashboardFragmentDirections.FeedbackFragment feedbackFragment(
      ) {
    // Every argument of this destination is optional, so the factory takes none and getArguments
    // supplies false and "" defaults.
    return new SupportDashboardFragmentDirections.FeedbackFragment();
      }

  @NonNull
  public static MainDirections.FlutterDiaryEntryGlobal flutterDiaryEntryGlobal() {
    return new MainDirections.FlutterDiaryEntryGlobal();
  }

  @NonNull
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(
      @Nullable String productId) {
    // productId is nullable and is forwarded without a check.
    return new MainDirections.IapsFragmentGlobal(productId);
  }

  @NonNull
  public static SupportDashboardFragmentDirections.InnerDragonFragment innerDragonFragment(
      @NonNull DragonActivityType activityType) {
    // activityType is required and is null-checked in the InnerDragonFragment constructor.
    return new SupportDashboardFragmentDirections.InnerDragonFragment(activityType);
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
  public static MainDirections.OnboardingCampaignFragmentGlobal onboardingCampaignFragmentGlobal(
      boolean isLaterPage) {
    return new MainDirections.OnboardingCampaignFragmentGlobal(isLaterPage);
  }

  @NonNull
  public static NavDirections proCampaignAdvisorFragmentGlobal() {
    return MainDirections.proCampaignAdvisorFragmentGlobal();
  }

  @NonNull
  public static SupportDashboardFragmentDirections.QuitCoachFragment quitCoachFragment(
      ) {
    // isFromReminder is optional; when it is never set, getArguments sends false.
    return new SupportDashboardFragmentDirections.QuitCoachFragment();
      }

  @NonNull
  public static NavDirections settingsFragmentGlobal() {
    return MainDirections.settingsFragmentGlobal();
  }

  @NonNull
  public static NavDirections splashFragment() {
    return MainDirections.splashFragment();
  }

  @NonNull
  public static NavDirections stopSmokingPlanFragment() {
    return new ActionOnlyNavDirections(R.id.stopSmokingPlanFragment);
  }

  public static class ActionToNrtFlutterFragment implements NavDirections {
    /**
     * The map key is the argument name, and only keys that a setter has written are present;
     * getArguments and equals both rely on that presence, not just on the value.
     */
    private final HashMap arguments = new HashMap();

    private ActionToNrtFlutterFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SupportDashboardFragmentDirections.ActionToNrtFlutterFragment setStub(@NonNull
        String Stub) {
      // The explicit null check backs the @NonNull annotation, which Java callers are not forced
      // to honour.
      if (Stub == null) {
        throw new IllegalArgumentException("Argument \"_stub\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("_stub", Stub);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("_stub")) {
        String Stub = (String) arguments.get("_stub");
        __result.putString("_stub", Stub);
      } else {
        // An unset "_stub" is still sent, as an empty string, so the receiving screen always finds
        // the key.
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
      // Returns null when setStub was never called, even though getArguments would send "" in that
      // case.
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
      SupportDashboardFragmentDirections.ActionToNrtFlutterFragment that = (SupportDashboardFragmentDirections.ActionToNrtFlutterFragment) object;
      // Presence is compared first, so an instance with "_stub" set to "" is not equal to one
      // where it was never set, although both produce the same Bundle.
      if (arguments.containsKey("_stub") != that.arguments.containsKey("_stub")) {
        return false;
      }
      if (getStub() != null ? !getStub().equals(that.getStub()) : that.getStub() != null) {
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
      // The hash starts at 1 and folds in each field with multiplier 31; for example, an unset
      // stub gives 31*1+0 = 31, then 31*31 + actionId = 961 + actionId.
      result = 31 * result + (getStub() != null ? getStub().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text shows the action id and the raw stub, so an unset stub prints as "null".
      return "ActionToNrtFlutterFragment(actionId=" + getActionId() + "){"
          + "Stub=" + getStub()
          + "}";
    }
  }

  public static class ClinicChatFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The arguments are checked and stored in order, clinicRoom then title, so a null clinicRoom
     * fails before title is examined.
     */
    private ClinicChatFragment(@NonNull ClinicRoom clinicRoom, @NonNull String title) {
      if (clinicRoom == null) {
        throw new IllegalArgumentException("Argument \"clinicRoom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clinicRoom", clinicRoom);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SupportDashboardFragmentDirections.ClinicChatFragment setClinicRoom(
        @NonNull ClinicRoom clinicRoom) {
      if (clinicRoom == null) {
        throw new IllegalArgumentException("Argument \"clinicRoom\" is marked as non-null but was passed a null value.");
      }
      // A later call replaces the stored room; the same instance is returned so calls can be
      // chained.
      this.arguments.put("clinicRoom", clinicRoom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SupportDashboardFragmentDirections.ClinicChatFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("clinicRoom")) {
        ClinicRoom clinicRoom = (ClinicRoom) arguments.get("clinicRoom");
        // The Bundle method depends on the declared type: putParcelable when ClinicRoom implements
        // Parcelable, putSerializable when it only implements Serializable.
        if (Parcelable.class.isAssignableFrom(ClinicRoom.class) || clinicRoom == null) {
          __result.putParcelable("clinicRoom", Parcelable.class.cast(clinicRoom));
        } else if (Serializable.class.isAssignableFrom(ClinicRoom.class)) {
          __result.putSerializable("clinicRoom", Serializable.class.cast(clinicRoom));
        } else {
          // A type that is neither fails here, when the Bundle is built, not when the directions
          // object is created.
          throw new UnsupportedOperationException(ClinicRoom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        // title has no else branch because the constructor always stores it.
        __result.putString("title", title);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The id returned is the destination id R.id.clinicChatFragment rather than a separate
      // action id.
      return R.id.clinicChatFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ClinicRoom getClinicRoom() {
      // The constructor and setter both reject null, so after construction this value is never
      // null.
      return (ClinicRoom) arguments.get("clinicRoom");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SupportDashboardFragmentDirections.ClinicChatFragment that = (SupportDashboardFragmentDirections.ClinicChatFragment) object;
      if (arguments.containsKey("clinicRoom") != that.arguments.containsKey("clinicRoom")) {
        return false;
      }
      // Rooms are compared with ClinicRoom.equals, so equality depends on how that type defines
      // it.
      if (getClinicRoom() != null ? !getClinicRoom().equals(that.getClinicRoom()) : that.getClinicRoom() != null) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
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
      // Fields are folded in a fixed order: room, then title, then action id. This keeps the hash
      // consistent with equals, which compares the same three values.
      result = 31 * result + (getClinicRoom() != null ? getClinicRoom().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ClinicChatFragment(actionId=" + getActionId() + "){"
          + "clinicRoom=" + getClinicRoom()
          + ", title=" + getTitle()
          + "}";
    }
  }

  public static class FeedbackFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private FeedbackFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SupportDashboardFragmentDirections.FeedbackFragment setIsNegative(boolean isNegative) {
      // The boolean is autoboxed into the raw map and unboxed again in getArguments and
      // getIsNegative.
      this.arguments.put("isNegative", isNegative);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SupportDashboardFragmentDirections.FeedbackFragment setSubject(@NonNull String subject) {
      if (subject == null) {
        // Unlike isNegative, subject must not be null, so a null throws before the map is touched.
        throw new IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subject", subject);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isNegative")) {
        boolean isNegative = (boolean) arguments.get("isNegative");
        __result.putBoolean("isNegative", isNegative);
      } else {
        // An unset flag is sent as false, so the receiver always gets a defined boolean.
        __result.putBoolean("isNegative", false);
      }
      if (arguments.containsKey("subject")) {
        String subject = (String) arguments.get("subject");
        __result.putString("subject", subject);
      } else {
        // An unset subject is sent as an empty string.
        __result.putString("subject", "");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.feedbackFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsNegative() {
      // The containsKey test runs first, so an unset key reads as false without unboxing a missing
      // value.
      return arguments.containsKey("isNegative") && (boolean) arguments.get("isNegative");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSubject() {
      // Returns null when setSubject was never called, while the Bundle carries "" for that case.
      return (String) arguments.get("subject");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SupportDashboardFragmentDirections.FeedbackFragment that = (SupportDashboardFragmentDirections.FeedbackFragment) object;
      // Key presence is checked before the value, so setIsNegative(false) and never setting it
      // make unequal objects, although both send false.
      if (arguments.containsKey("isNegative") != that.arguments.containsKey("isNegative")) {
        return false;
      }
      if (getIsNegative() != that.getIsNegative()) {
        return false;
      }
      if (arguments.containsKey("subject") != that.arguments.containsKey("subject")) {
        return false;
      }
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
      int result = 1;
      // An unset flag and false both contribute 0; for example, with isNegative true and no
      // subject, the hash is (31*1+1)*31+0 = 992, then 992*31 + actionId.
      result = 31 * result + (getIsNegative() ? 1 : 0);
      result = 31 * result + (getSubject() != null ? getSubject().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "FeedbackFragment(actionId=" + getActionId() + "){"
          + "isNegative=" + getIsNegative()
          + ", subject=" + getSubject()
          + "}";
    }
  }

  public static class InnerDragonFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * activityType is mandatory, so every instance that exists holds a non-null value under
     * "activityType".
     */
    private InnerDragonFragment(@NonNull DragonActivityType activityType) {
      if (activityType == null) {
        throw new IllegalArgumentException("Argument \"activityType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("activityType", activityType);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SupportDashboardFragmentDirections.InnerDragonFragment setActivityType(
        @NonNull DragonActivityType activityType) {
      if (activityType == null) {
        throw new IllegalArgumentException("Argument \"activityType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("activityType", activityType);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("activityType")) {
        DragonActivityType activityType = (DragonActivityType) arguments.get("activityType");
        // putParcelable is chosen if DragonActivityType implements Parcelable; otherwise
        // putSerializable is used if it implements Serializable.
        if (Parcelable.class.isAssignableFrom(DragonActivityType.class) || activityType == null) {
          __result.putParcelable("activityType", Parcelable.class.cast(activityType));
        } else if (Serializable.class.isAssignableFrom(DragonActivityType.class)) {
          __result.putSerializable("activityType", Serializable.class.cast(activityType));
        } else {
          // The message also allows enums, and Java enums are Serializable, so an enum type would
          // take the branch above.
          throw new UnsupportedOperationException(DragonActivityType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.innerDragonFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DragonActivityType getActivityType() {
      // This value is never null because the constructor and setter both reject null.
      return (DragonActivityType) arguments.get("activityType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SupportDashboardFragmentDirections.InnerDragonFragment that = (SupportDashboardFragmentDirections.InnerDragonFragment) object;
      if (arguments.containsKey("activityType") != that.arguments.containsKey("activityType")) {
        return false;
      }
      // Equality uses DragonActivityType.equals together with the presence check and the action
      // id.
      if (getActivityType() != null ? !getActivityType().equals(that.getActivityType()) : that.getActivityType() != null) {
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
      result = 31 * result + (getActivityType() != null ? getActivityType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "InnerDragonFragment(actionId=" + getActionId() + "){"
          + "activityType=" + getActivityType()
          + "}";
    }
  }

  public static class QuitCoachFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private QuitCoachFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SupportDashboardFragmentDirections.QuitCoachFragment setIsFromReminder(
        boolean isFromReminder) {
      // Overwrites any earlier value; chaining setIsFromReminder(true).setIsFromReminder(false)
      // leaves false stored.
      this.arguments.put("isFromReminder", isFromReminder);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isFromReminder")) {
        boolean isFromReminder = (boolean) arguments.get("isFromReminder");
        __result.putBoolean("isFromReminder", isFromReminder);
      } else {
        // Absence defaults to false, which matches what getIsFromReminder reports for an unset
        // key.
        __result.putBoolean("isFromReminder", false);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.quitCoachFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromReminder() {
      // The && short-circuits, so a missing key yields false instead of unboxing a null.
      return arguments.containsKey("isFromReminder") && (boolean) arguments.get("isFromReminder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SupportDashboardFragmentDirections.QuitCoachFragment that = (SupportDashboardFragmentDirections.QuitCoachFragment) object;
      // As in the other classes, an explicitly stored false differs from an unset flag in equals,
      // even though the Bundles match.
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
      int result = 1;
      // true contributes 1 and false or unset contributes 0; with true the hash is (31+1)*31 +
      // actionId = 992 + actionId.
      result = 31 * result + (getIsFromReminder() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "QuitCoachFragment(actionId=" + getActionId() + "){"
          + "isFromReminder=" + getIsFromReminder()
          + "}";
    }
  }
}
