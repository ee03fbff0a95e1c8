/*
 * Keeps the branded sign-up destination's isFromCampaign flag in a map and converts it to and from
 * a Bundle or a SavedStateHandle. The static readers fill the map from navigation input, and the
 * to-methods write it back out. The nested Builder assembles a new instance, either from scratch
 * or as a copy of an existing one. Whether the key is present in the map matters to equals, not
 * only its value.
 */
package com.garmerio.smokefree.auth.ui;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments for the branded sign-up destination. isFromCampaign defaults to true wherever it is
 * missing. fromBundle, fromSavedStateHandle, toBundle, toSavedStateHandle and getIsFromCampaign
 * each repeat that default, so a change must be made in all five.
 */
public class BrandedSignUpFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * The int is discarded. The map is copied with putAll, so later changes to the caller's map,
   * such as a Builder's, do not reach this instance.
   */
  public BrandedSignUpFragmentArgs(int ignored, @NonNull HashMap argumentsMap) {
    this(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  private BrandedSignUpFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BrandedSignUpFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public static BrandedSignUpFragmentArgs fromBundle(@NonNull Bundle __bundle) {
    BrandedSignUpFragmentArgs __result = new BrandedSignUpFragmentArgs();
    // Sets the class loader before any read, so that unparcelling inside the bundle resolves this
    // app's classes.
    __bundle.setClassLoader(BrandedSignUpFragmentArgs.class.getClassLoader());
    // After either branch the result map holds the key, so two results from this method compare by
    // value alone.
    if (__bundle.containsKey("isFromCampaign")) {
      boolean isFromCampaign;
      isFromCampaign = __bundle.getBoolean("isFromCampaign");
      __result.arguments.put("isFromCampaign", isFromCampaign);
    } else {
      __result.arguments.put("isFromCampaign", true);
    }
    return __result;
  }

  @NonNull
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  public static BrandedSignUpFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BrandedSignUpFragmentArgs __result = new BrandedSignUpFragmentArgs();
    if (savedStateHandle.contains("isFromCampaign")) {
      boolean isFromCampaign;
      // get returns an untyped value that is unboxed here, so a stored null would throw
      // NullPointerException.
      isFromCampaign = savedStateHandle.get("isFromCampaign");
      __result.arguments.put("isFromCampaign", isFromCampaign);
    } else {
      __result.arguments.put("isFromCampaign", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFromCampaign() {
    if (!arguments.containsKey("isFromCampaign")) {
      return true;
    }
    return (boolean) arguments.get("isFromCampaign");
  }

  @SuppressWarnings({"unchecked", "CastCanBeRemovedNarrowingVariableType"})
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isFromCampaign")) {
      boolean isFromCampaign = (boolean) arguments.get("isFromCampaign");
      __result.putBoolean("isFromCampaign", isFromCampaign);
    } else {
      __result.putBoolean("isFromCampaign", true);
    }
    return __result;
  }

  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings({"unchecked", "CastCanBeRemovedNarrowingVariableType"})
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isFromCampaign")) {
      boolean isFromCampaign = (boolean) arguments.get("isFromCampaign");
      __result.set("isFromCampaign", isFromCampaign);
    } else {
      __result.set("isFromCampaign", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BrandedSignUpFragmentArgs that = (BrandedSignUpFragmentArgs) object;
    // Example: new Builder().build() has no key, while fromBundle(new Bundle()) stores true. Both
    // report true, yet this check makes them unequal.
    if (arguments.containsKey("isFromCampaign") != that.arguments.containsKey("isFromCampaign")) {
      return false;
    }
    if (getIsFromCampaign() != that.getIsFromCampaign()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A true flag hashes to 31 * 1 + 1 = 32, and a false flag to 31.
    result = 31 * result + (getIsFromCampaign() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BrandedSignUpFragmentArgs{"
        + "isFromCampaign=" + getIsFromCampaign()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(BrandedSignUpFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public BrandedSignUpFragmentArgs build() {
      // The constructor copies the builder's map, so the builder can be changed and reused after
      // build without affecting the result.
      BrandedSignUpFragmentArgs result = new BrandedSignUpFragmentArgs(0, arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsFromCampaign(boolean isFromCampaign) {
      this.arguments.put("isFromCampaign", isFromCampaign);
      return this;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public boolean getIsFromCampaign() {
      // No default applies here. If the key is absent, get returns null and the unboxing throws
      // NullPointerException.
      return (boolean) arguments.get("isFromCampaign");
    }
  }
}
