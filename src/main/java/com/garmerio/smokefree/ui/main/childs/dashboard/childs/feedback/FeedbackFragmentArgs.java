/*
 * Holds the feedback screen's two arguments, a boolean isNegative and a non-null String subject,
 * in one map keyed by argument name. Instances come from a Bundle or SavedStateHandle through the
 * static readers, which store false and the empty string for missing keys, or from the Builder.
 * toBundle and toSavedStateHandle write the same two keys back, again defaulting any missing
 * entry. equals and hashCode work from the stored map.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.childs.feedback;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FeedbackFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to a Boolean or String; the static readers always store both keys,
   * while a Builder may leave either out.
   */
  private final HashMap arguments = new HashMap();

  private FeedbackFragmentArgs() {
  }

  /**
   * Copies the Builder's entries into this instance's own map, so later setter calls on that
   * Builder leave built instances unchanged.
   */
  private FeedbackFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FeedbackFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FeedbackFragmentArgs __result = new FeedbackFragmentArgs();
    // Set before any read so anything the bundle unparcels resolves through this class's loader.
    bundle.setClassLoader(FeedbackFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isNegative")) {
      boolean isNegative;
      isNegative = (boolean) bundle.getBoolean("isNegative");
      __result.arguments.put("isNegative", isNegative);
    } else  {
      __result.arguments.put("isNegative", false);
    }
    if (bundle.containsKey("subject")) {
      String subject;
      subject = (String) bundle.getString("subject");
      // A present-but-null subject is rejected, whereas a missing key falls back to the empty
      // string.
      if (subject == null) {
        throw new IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("subject", subject);
    } else  {
      __result.arguments.put("subject", "");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FeedbackFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    FeedbackFragmentArgs __result = new FeedbackFragmentArgs();
    if (savedStateHandle.contains("isNegative")) {
      boolean isNegative;
      isNegative = savedStateHandle.get("isNegative");
      __result.arguments.put("isNegative", isNegative);
    } else  {
      __result.arguments.put("isNegative", false);
    }
    // Same rule as fromBundle: a stored null subject throws instead of defaulting.
    if (savedStateHandle.contains("subject")) {
      String subject;
      subject = savedStateHandle.get("subject");
      if (subject == null) {
        throw new IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("subject", subject);
    } else  {
      __result.arguments.put("subject", "");
    }
    return __result;
  }

  /**
   * Unboxing fails with NullPointerException when the key is absent, as for a Builder-made
   * instance whose setIsNegative was never called.
   */
  public boolean getIsNegative() {
    return (boolean) arguments.get("isNegative");
  }

  @NonNull
  public String getSubject() {
    return (String) arguments.get("subject");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Missing keys are written with their defaults, so reading the result back through fromBundle
    // always yields both keys.
    Bundle __result = new Bundle();
    if (arguments.containsKey("isNegative")) {
      boolean isNegative = (boolean) arguments.get("isNegative");
      __result.putBoolean("isNegative", isNegative);
    } else  {
      __result.putBoolean("isNegative", false);
    }
    if (arguments.containsKey("subject")) {
      String subject = (String) arguments.get("subject");
      __result.putString("subject", subject);
    } else  {
      __result.putString("subject", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isNegative")) {
      boolean isNegative = (boolean) arguments.get("isNegative");
      __result.set("isNegative", isNegative);
    } else  {
      __result.set("isNegative", false);
    }
    if (arguments.containsKey("subject")) {
      String subject = (String) arguments.get("subject");
      __result.set("subject", subject);
    } else  {
      __result.set("subject", "");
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
    FeedbackFragmentArgs that = (FeedbackFragmentArgs) object;
    // Key presence counts, not just values: Builder().setIsNegative(false).build() differs from
    // fromBundle of an empty Bundle, which also holds subject, though both produce the same
    // toBundle output.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Uses values only, so equal instances hash alike; for isNegative false and subject "a": 31 *
    // (31 * 1 + 0) + 97 = 1058.
    int result = 1;
    result = 31 * result + (getIsNegative() ? 1 : 0);
    result = 31 * result + (getSubject() != null ? getSubject().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FeedbackFragmentArgs{"
        + "isNegative=" + getIsNegative()
        + ", subject=" + getSubject()
        + "}";
  }

  /**
   * Mutable builder over its own map; build copies that map, so one Builder can produce several
   * independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(FeedbackFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts empty; call setIsNegative before build, or getIsNegative on the result throws.
     */
    public Builder() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public FeedbackFragmentArgs build() {
      FeedbackFragmentArgs result = new FeedbackFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsNegative(boolean isNegative) {
      this.arguments.put("isNegative", isNegative);
      return this;
    }

    @NonNull
    public Builder setSubject(@NonNull String subject) {
      // Checked explicitly because @NonNull is not enforced at run time; a null never reaches the
      // map.
      if (subject == null) {
        throw new IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subject", subject);
      return this;
    }

    public boolean getIsNegative() {
      return (boolean) arguments.get("isNegative");
    }

    @NonNull
    public String getSubject() {
      return (String) arguments.get("subject");
    }
  }
}
