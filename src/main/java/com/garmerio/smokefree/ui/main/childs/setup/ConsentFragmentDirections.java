/*
 * Builds the navigation requests that a consent screen hands to a navigation controller. Each
 * static factory returns a NavDirections object: its getActionId names the destination, and its
 * getArguments packs the request's values into a Bundle. Each request keeps its values in a
 * private map, and the getters, equals, hashCode and toString all read that same map, so two
 * requests with the same keys and values compare equal and hash alike. The splash request starts
 * with an empty map and writes a default for every key of its Bundle. The markdown request stores
 * all four of its values when it is constructed.
 */
package com.garmerio.smokefree.ui.main.childs.setup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.data.local.entity.BadgeEntity;
import com.garmerio.smokefree.missions.model.TotalMissionEntity;
import com.garmerio.smokefree.notifications.model.SurveyBundle;
import com.garmerio.smokefree.ui.main.models.ResourceType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories. The nested constructors are private, so callers get requests
 * through splashFragment and markdownFragment.
 */
public class ConsentFragmentDirections {
  @NonNull
  public static ConsentFragmentDirections.SplashFragment splashFragment() {
    return new ConsentFragmentDirections.SplashFragment();
  }

  @NonNull
  public static ConsentFragmentDirections.MarkdownFragment markdownFragment(
      @NonNull ResourceType resourceType, int resourceId, int titleId,
      @Nullable String languageCode) {
    return new ConsentFragmentDirections.MarkdownFragment(resourceType, resourceId, titleId, languageCode);
  }

  /**
   * Request for the splash destination with nine optional values: six boolean flags and three
   * objects.
   */
  public static class SplashFragment implements NavDirections {
    /**
     * Raw map from argument name to value. Its keys match the Bundle keys and the getter names, so
     * renaming one key means changing getArguments, its getter and equals together. The
     * constructor adds nothing to it.
     */
    private final HashMap arguments = new HashMap();

    private SplashFragment() {
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Every key is written whether or not it is in the map, so a reader of the Bundle always
      // finds all nine entries.
      Bundle __result = new Bundle();
      // The containsKey branch unboxes the stored Boolean; the else branch writes false, so an
      // absent flag reads as false on the receiving side.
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
        // A null value goes through putParcelable, because Parcelable.class.cast(null) returns
        // null; this keeps it out of the Serializable and exception arms. A non-null value takes
        // its form from the class's interfaces, with Parcelable tried before Serializable. A class
        // implementing neither throws UnsupportedOperationException when the Bundle is built, not
        // when the request is created.
        if (Parcelable.class.isAssignableFrom(TotalMissionEntity.class) || mission == null) {
          __result.putParcelable("mission", Parcelable.class.cast(mission));
        } else if (Serializable.class.isAssignableFrom(TotalMissionEntity.class)) {
          __result.putSerializable("mission", Serializable.class.cast(mission));
        } else {
          throw new UnsupportedOperationException(TotalMissionEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An absent object is stored as a present key with a null value rather than being left
        // out.
        __result.putSerializable("mission", null);
      }
      // badge is handled in the same order as mission: Parcelable, then Serializable, then the
      // exception.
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
      // createSurvey follows the same rule, so a SurveyBundle that is neither Parcelable nor
      // Serializable fails only here.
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
      // Returns a new Bundle on each call; changing it does not touch the map.
      return __result;
    }

    @Override
    public int getActionId() {
      // The navigation controller resolves this id to the destination; equals and hashCode include
      // it.
      return R.id.splashFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenDiary() {
      // False when the key is absent. The && stops the unboxing cast from running on a missing
      // key; when the key is present, the stored value is unboxed.
      return arguments.containsKey("openDiary") && (boolean) arguments.get("openDiary");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenSupport() {
      return arguments.containsKey("openSupport") && (boolean) arguments.get("openSupport");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public TotalMissionEntity getMission() {
      // Returns null both when the key is absent and when null was stored; equals tells these
      // cases apart with its separate containsKey check.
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
      ConsentFragmentDirections.SplashFragment that = (ConsentFragmentDirections.SplashFragment) object;
      // Key presence is compared before the value, so a request holding openDiary explicitly false
      // differs from one without the key, even though both getters return false.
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
      // Null-safe comparison: the two are equal when both are null; otherwise the check delegates
      // to TotalMissionEntity.equals.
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
      // The action id is compared last, after all nine arguments, so a mismatch in any argument
      // returns false first.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each getter result in with the multiplier 31, in the same order that equals checks
      // them. Key presence is not hashed, which still keeps equal objects hashing alike, since
      // equal objects also return equal getter values. Example: with an empty map, all nine
      // argument terms are 0, so result becomes 31 to the ninth power (wrapping on int overflow),
      // then times 31 plus the action id.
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
      // Prints getter values, so an absent flag shows as false and an absent object as null.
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

  /**
   * Request for the markdown destination. All four values are required factory parameters stored
   * by the constructor, so, unlike the splash request, every key is always present.
   */
  public static class MarkdownFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private MarkdownFragment(@NonNull ResourceType resourceType, int resourceId, int titleId,
        @Nullable String languageCode) {
      // The @NonNull annotation does not stop a null at runtime, so the check is made here;
      // getResourceType relies on it to honour its own @NonNull.
      if(resourceType == null) {
        throw new IllegalArgumentException("Argument \"resourceType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resourceType", resourceType);
      this.arguments.put("resourceId", resourceId);
      this.arguments.put("titleId", titleId);
      // languageCode is stored even when null, so the key exists and getArguments writes it.
      this.arguments.put("languageCode", languageCode);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // These containsKey checks always pass, because the constructor put all four keys, and a key
      // holding null still passes containsKey.
      if (arguments.containsKey("resourceType")) {
        ResourceType resourceType = (ResourceType) arguments.get("resourceType");
        // resourceType cannot be null here because of the constructor check. The branch therefore
        // depends on whether ResourceType implements Parcelable, then Serializable; if it
        // implements neither, the call throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(ResourceType.class) || resourceType == null) {
          __result.putParcelable("resourceType", Parcelable.class.cast(resourceType));
        } else if (Serializable.class.isAssignableFrom(ResourceType.class)) {
          __result.putSerializable("resourceType", Serializable.class.cast(resourceType));
        } else {
          throw new UnsupportedOperationException(ResourceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("resourceId")) {
        int resourceId = (int) arguments.get("resourceId");
        __result.putInt("resourceId", resourceId);
      }
      if (arguments.containsKey("titleId")) {
        int titleId = (int) arguments.get("titleId");
        __result.putInt("titleId", titleId);
      }
      if (arguments.containsKey("languageCode")) {
        String languageCode = (String) arguments.get("languageCode");
        // A null languageCode becomes a Bundle entry holding a null String.
        __result.putString("languageCode", languageCode);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.markdownFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ResourceType getResourceType() {
      return (ResourceType) arguments.get("resourceType");
    }

    @SuppressWarnings("unchecked")
    public int getResourceId() {
      // The unboxing relies on the constructor having stored an int under this key; the same holds
      // for getTitleId.
      return (int) arguments.get("resourceId");
    }

    @SuppressWarnings("unchecked")
    public int getTitleId() {
      return (int) arguments.get("titleId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getLanguageCode() {
      return (String) arguments.get("languageCode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ConsentFragmentDirections.MarkdownFragment that = (ConsentFragmentDirections.MarkdownFragment) object;
      if (arguments.containsKey("resourceType") != that.arguments.containsKey("resourceType")) {
        return false;
      }
      // resourceType is never null after construction, so this reduces to ResourceType.equals on
      // the two values.
      if (getResourceType() != null ? !getResourceType().equals(that.getResourceType()) : that.getResourceType() != null) {
        return false;
      }
      if (arguments.containsKey("resourceId") != that.arguments.containsKey("resourceId")) {
        return false;
      }
      if (getResourceId() != that.getResourceId()) {
        return false;
      }
      if (arguments.containsKey("titleId") != that.arguments.containsKey("titleId")) {
        return false;
      }
      if (getTitleId() != that.getTitleId()) {
        return false;
      }
      if (arguments.containsKey("languageCode") != that.arguments.containsKey("languageCode")) {
        return false;
      }
      // Two null language codes count as equal; a null and a non-null one do not.
      if (getLanguageCode() != null ? !getLanguageCode().equals(that.getLanguageCode()) : that.getLanguageCode() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Starts at 1 and, for resourceType, resourceId, titleId, languageCode and the action id in
      // turn, multiplies by 31 and adds that value's hash. Ints add themselves and a null
      // languageCode adds 0. Example: with resourceId 3, the step after resourceType's is previous
      // times 31 plus 3.
      int result = 1;
      result = 31 * result + (getResourceType() != null ? getResourceType().hashCode() : 0);
      result = 31 * result + getResourceId();
      result = 31 * result + getTitleId();
      result = 31 * result + (getLanguageCode() != null ? getLanguageCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads through the getters, so a null languageCode prints as null.
      return "MarkdownFragment(actionId=" + getActionId() + "){"
          + "resourceType=" + getResourceType()
          + ", resourceId=" + getResourceId()
          + ", titleId=" + getTitleId()
          + ", languageCode=" + getLanguageCode()
          + "}";
    }
  }
}
