/*
 * Carries the survey screen's four navigation arguments, a non-null title, an int and two
 * booleans, in one map keyed by argument name. Instances come from a Bundle or a SavedStateHandle
 * through the static readers, or from the Builder, and they convert back through toBundle and
 * toSavedStateHandle. The readers require the first three keys and default isUnskippable to false.
 * The writers fill in the same false when that key is absent, so a round trip keeps the values.
 * equals, hashCode and toString read all four values through the getters.
 */
package com.garmerio.smokefree.survey.ui;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SurveyFragmentArgs implements NavArgs {
  /**
   * Holds each argument under the same string used as the Bundle and SavedStateHandle key; the int
   * and the booleans are stored boxed.
   */
  private final HashMap arguments = new HashMap();

  private SurveyFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SurveyFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SurveyFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SurveyFragmentArgs __result = new SurveyFragmentArgs();
    // The class loader is set before any read so that values needing unparcelling resolve classes
    // with the app's loader rather than the system one.
    bundle.setClassLoader(SurveyFragmentArgs.class.getClassLoader());
    // Checks run in the order title, int, hideActionBar, so the first missing required key decides
    // the exception message.
    if (bundle.containsKey("surveyTitle")) {
      String surveyTitle;
      surveyTitle = bundle.getString("surveyTitle");
      if (surveyTitle == null) {
        throw new IllegalArgumentException("Argument \"surveyTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("surveyTitle", surveyTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"surveyTitle\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("smokedSinceTwoWeeks")) {
      int smokedSinceTwoWeeks;
      // Bundle.getInt returns 0 rather than failing if the key holds a value of another type.
      smokedSinceTwoWeeks = bundle.getInt("smokedSinceTwoWeeks");
      __result.arguments.put("smokedSinceTwoWeeks", smokedSinceTwoWeeks);
    } else {
      throw new IllegalArgumentException("Required argument \"smokedSinceTwoWeeks\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("hideActionBar")) {
      boolean hideActionBar;
      hideActionBar = bundle.getBoolean("hideActionBar");
      __result.arguments.put("hideActionBar", hideActionBar);
    } else {
      throw new IllegalArgumentException("Required argument \"hideActionBar\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isUnskippable")) {
      boolean isUnskippable;
      isUnskippable = bundle.getBoolean("isUnskippable");
      __result.arguments.put("isUnskippable", isUnskippable);
    } else {
      // isUnskippable is the only optional argument; when its key is absent the stored value
      // becomes false.
      __result.arguments.put("isUnskippable", false);
    }
    return __result;
  }

  @NonNull
  @RequiresApi(
      api = Build.VERSION_CODES.JELLY_BEAN_MR2
  )
  @SuppressWarnings("unchecked")
  public static SurveyFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Follows the same rules and order as fromBundle, reading from a SavedStateHandle instead.
    SurveyFragmentArgs __result = new SurveyFragmentArgs();
    if (savedStateHandle.contains("surveyTitle")) {
      String surveyTitle;
      surveyTitle = savedStateHandle.get("surveyTitle");
      if (surveyTitle == null) {
        throw new IllegalArgumentException("Argument \"surveyTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("surveyTitle", surveyTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"surveyTitle\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("smokedSinceTwoWeeks")) {
      int smokedSinceTwoWeeks;
      // The value is unboxed into an int, so a key that is present with a null value ends in a
      // NullPointerException here, not the IllegalArgumentException used for a null title. The
      // same holds for both boolean reads.
      smokedSinceTwoWeeks = savedStateHandle.get("smokedSinceTwoWeeks");
      __result.arguments.put("smokedSinceTwoWeeks", smokedSinceTwoWeeks);
    } else {
      throw new IllegalArgumentException("Required argument \"smokedSinceTwoWeeks\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("hideActionBar")) {
      boolean hideActionBar;
      hideActionBar = savedStateHandle.get("hideActionBar");
      __result.arguments.put("hideActionBar", hideActionBar);
    } else {
      throw new IllegalArgumentException("Required argument \"hideActionBar\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isUnskippable")) {
      boolean isUnskippable;
      isUnskippable = savedStateHandle.get("isUnskippable");
      __result.arguments.put("isUnskippable", isUnskippable);
    } else {
      __result.arguments.put("isUnskippable", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getSurveyTitle() {
    return (String) arguments.get("surveyTitle");
  }

  @SuppressWarnings("unchecked")
  public int getSmokedSinceTwoWeeks() {
    // Unboxes the stored Integer; on an instance missing this key the cast yields null and
    // unboxing throws NullPointerException. The two boolean getters behave the same way.
    return (int) arguments.get("smokedSinceTwoWeeks");
  }

  @SuppressWarnings("unchecked")
  public boolean getHideActionBar() {
    return (boolean) arguments.get("hideActionBar");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsUnskippable() {
    // Every instance from the static readers has isUnskippable. A Builder made with the
    // three-argument constructor has it only after setIsUnskippable; without it, this getter,
    // hashCode and toString throw on unboxing.
    return (boolean) arguments.get("isUnskippable");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("surveyTitle")) {
      String surveyTitle = (String) arguments.get("surveyTitle");
      __result.putString("surveyTitle", surveyTitle);
    }
    if (arguments.containsKey("smokedSinceTwoWeeks")) {
      int smokedSinceTwoWeeks = (int) arguments.get("smokedSinceTwoWeeks");
      __result.putInt("smokedSinceTwoWeeks", smokedSinceTwoWeeks);
    }
    if (arguments.containsKey("hideActionBar")) {
      boolean hideActionBar = (boolean) arguments.get("hideActionBar");
      __result.putBoolean("hideActionBar", hideActionBar);
    }
    if (arguments.containsKey("isUnskippable")) {
      boolean isUnskippable = (boolean) arguments.get("isUnskippable");
      __result.putBoolean("isUnskippable", isUnskippable);
    } else {
      // This false default matches fromBundle's default. For example, title "A", 2, true with
      // isUnskippable unset yields a Bundle that reads back as "A", 2, true, false.
      __result.putBoolean("isUnskippable", false);
    }
    return __result;
  }

  @RequiresApi(
      api = Build.VERSION_CODES.JELLY_BEAN_MR2
  )
  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key by key, with the same false default for a missing isUnskippable.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("surveyTitle")) {
      String surveyTitle = (String) arguments.get("surveyTitle");
      __result.set("surveyTitle", surveyTitle);
    }
    if (arguments.containsKey("smokedSinceTwoWeeks")) {
      int smokedSinceTwoWeeks = (int) arguments.get("smokedSinceTwoWeeks");
      __result.set("smokedSinceTwoWeeks", smokedSinceTwoWeeks);
    }
    if (arguments.containsKey("hideActionBar")) {
      boolean hideActionBar = (boolean) arguments.get("hideActionBar");
      __result.set("hideActionBar", hideActionBar);
    }
    if (arguments.containsKey("isUnskippable")) {
      boolean isUnskippable = (boolean) arguments.get("isUnskippable");
      __result.set("isUnskippable", isUnskippable);
    } else {
      __result.set("isUnskippable", false);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SurveyFragmentArgs that = (SurveyFragmentArgs) object;
    // For each argument, key presence is compared before the value, so an instance lacking a key
    // never equals one that has it, even when the values would match.
    if (arguments.containsKey("surveyTitle") != that.arguments.containsKey("surveyTitle")) {
      return false;
    }
    // The title comparison handles null, although the readers and the Builder never store a null
    // title.
    if (getSurveyTitle() != null ? !getSurveyTitle().equals(that.getSurveyTitle()) : that.getSurveyTitle() != null) {
      return false;
    }
    if (arguments.containsKey("smokedSinceTwoWeeks") != that.arguments.containsKey("smokedSinceTwoWeeks")) {
      return false;
    }
    if (getSmokedSinceTwoWeeks() != that.getSmokedSinceTwoWeeks()) {
      return false;
    }
    if (arguments.containsKey("hideActionBar") != that.arguments.containsKey("hideActionBar")) {
      return false;
    }
    if (getHideActionBar() != that.getHideActionBar()) {
      return false;
    }
    if (arguments.containsKey("isUnskippable") != that.arguments.containsKey("isUnskippable")) {
      return false;
    }
    if (getIsUnskippable() != that.getIsUnskippable()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the four values with multiplier 31, giving 923521 + 29791·t + 961·s + 31·h + u,
    // where t is the title's hash and s, h and u are the int and the two booleans as 0 or 1. For t
    // = 0, s = 2, h = 1, u = 0 that is 923521 + 1922 + 31 = 925474. Large values wrap as int
    // arithmetic does, and equal instances hash alike.
    int result = 1;
    result = 31 * result + (getSurveyTitle() != null ? getSurveyTitle().hashCode() : 0);
    result = 31 * result + getSmokedSinceTwoWeeks();
    result = 31 * result + (getHideActionBar() ? 1 : 0);
    result = 31 * result + (getIsUnskippable() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SurveyFragmentArgs{"
        + "surveyTitle=" + getSurveyTitle()
        + ", smokedSinceTwoWeeks=" + getSmokedSinceTwoWeeks()
        + ", hideActionBar=" + getHideActionBar()
        + ", isUnskippable=" + getIsUnskippable()
        + "}";
  }

  /**
   * Edits a private copy of the map, so neither the source instance nor an already built instance
   * changes when setters run afterwards.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SurveyFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String surveyTitle, int smokedSinceTwoWeeks, boolean hideActionBar) {
      if (surveyTitle == null) {
        throw new IllegalArgumentException("Argument \"surveyTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("surveyTitle", surveyTitle);
      this.arguments.put("smokedSinceTwoWeeks", smokedSinceTwoWeeks);
      this.arguments.put("hideActionBar", hideActionBar);
    }

    @NonNull
    public SurveyFragmentArgs build() {
      // Each build copies the current map, so one builder can produce several independent
      // instances.
      SurveyFragmentArgs result = new SurveyFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSurveyTitle(@NonNull String surveyTitle) {
      // The explicit null check enforces @NonNull at run time, matching the readers' rejection of
      // a null title.
      if (surveyTitle == null) {
        throw new IllegalArgumentException("Argument \"surveyTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("surveyTitle", surveyTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSmokedSinceTwoWeeks(int smokedSinceTwoWeeks) {
      this.arguments.put("smokedSinceTwoWeeks", smokedSinceTwoWeeks);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setHideActionBar(boolean hideActionBar) {
      this.arguments.put("hideActionBar", hideActionBar);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsUnskippable(boolean isUnskippable) {
      this.arguments.put("isUnskippable", isUnskippable);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSurveyTitle() {
      return (String) arguments.get("surveyTitle");
    }

    @SuppressWarnings("unchecked")
    public int getSmokedSinceTwoWeeks() {
      return (int) arguments.get("smokedSinceTwoWeeks");
    }

    @SuppressWarnings("unchecked")
    public boolean getHideActionBar() {
      return (boolean) arguments.get("hideActionBar");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsUnskippable() {
      // Unboxing fails with NullPointerException if isUnskippable was never set on this builder.
      return (boolean) arguments.get("isUnskippable");
    }
  }
}
