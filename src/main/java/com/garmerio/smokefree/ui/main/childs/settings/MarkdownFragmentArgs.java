/*
 * Reads the arguments handed to the markdown screen out of its Bundle: a required ResourceType,
 * two int ids and a language code string. fromBundle is the only way to get an instance. It
 * validates each key and copies it into a private map, throwing IllegalArgumentException for any
 * missing key or a null resource type, so every getter afterwards finds its key. equals, hashCode
 * and toString compare and print those four values.
 */
package com.garmerio.smokefree.ui.main.childs.settings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.garmerio.smokefree.ui.main.models.ResourceType;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class MarkdownFragmentArgs implements NavArgs {
    /**
     * Filled once by fromBundle and not changed afterwards; values are boxed, so getResourceId and
     * getTitleId unbox the stored Integer.
     */
    private final HashMap arguments = new HashMap();

    private MarkdownFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static MarkdownFragmentArgs fromBundle(@NonNull Bundle bundle) {
        MarkdownFragmentArgs __result = new MarkdownFragmentArgs();
        // Sets the class loader before any value is read, so that the app's own ResourceType class
        // can be resolved when the bundle unpacks its stored objects.
        bundle.setClassLoader(MarkdownFragmentArgs.class.getClassLoader());
        // Keys are checked in the order resourceType, resourceId, titleId, languageCode, and the
        // first missing one stops parsing, so a bundle missing both ids reports only resourceId.
        if (bundle.containsKey("resourceType")) {
            // Checked on the declared class before the value is read; an enum passes because every
            // Java enum is Serializable.
            if (!Parcelable.class.isAssignableFrom(ResourceType.class) && !Serializable.class.isAssignableFrom(ResourceType.class)) {
                throw new UnsupportedOperationException(ResourceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            ResourceType resourceType = (ResourceType) bundle.get("resourceType");
            // A key that is present but holds null is rejected just like a missing key.
            if (resourceType == null) {
                throw new IllegalArgumentException("Argument \"resourceType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("resourceType", resourceType);
        } else {
            throw new IllegalArgumentException("Required argument \"resourceType\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("resourceId")) {
            // The key is known to exist here; if it holds a non-int value, getInt returns 0
            // instead of throwing.
            int resourceId = bundle.getInt("resourceId");
            __result.arguments.put("resourceId", resourceId);
        } else {
            throw new IllegalArgumentException("Required argument \"resourceId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("titleId")) {
            int titleId = bundle.getInt("titleId");
            __result.arguments.put("titleId", titleId);
        } else {
            throw new IllegalArgumentException("Required argument \"titleId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("languageCode")) {
            // There is no null check for this key, so a present languageCode holding null is
            // accepted and getLanguageCode then returns null.
            String languageCode = bundle.getString("languageCode");
            __result.arguments.put("languageCode", languageCode);
        } else {
            throw new IllegalArgumentException("Required argument \"languageCode\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ResourceType getResourceType() {
        return (ResourceType) arguments.get("resourceType");
    }

    @SuppressWarnings("unchecked")
    public int getResourceId() {
        return (int) arguments.get("resourceId");
    }

    @SuppressWarnings("unchecked")
    public int getTitleId() {
        return (int) arguments.get("titleId");
    }

    @SuppressWarnings("unchecked")
    public String getLanguageCode() {
        return (String) arguments.get("languageCode");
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
        // Each of the four keys must be present on both sides or on neither, and then the values
        // are compared; there is no action id here, because this type only reads arguments.
        MarkdownFragmentArgs that = (MarkdownFragmentArgs) object;
        if (arguments.containsKey("resourceType") != that.arguments.containsKey("resourceType")) {
            return false;
        }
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
        if (getLanguageCode() != null ? !getLanguageCode().equals(that.getLanguageCode()) : that.getLanguageCode() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The two ints are added directly: for a resourceType hash t, a languageCode hash l and
        // ids 2 and 3, the steps give 31 + t, then 31*(31 + t) + 2, then times 31 plus 3, then
        // times 31 plus l.
        result = 31 * result + (getResourceType() != null ? getResourceType().hashCode() : 0);
        result = 31 * result + getResourceId();
        result = 31 * result + getTitleId();
        result = 31 * result + (getLanguageCode() != null ? getLanguageCode().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MarkdownFragmentArgs{"
            + "resourceType=" + getResourceType()
            + ", resourceId=" + getResourceId()
            + ", titleId=" + getTitleId()
            + ", languageCode=" + getLanguageCode()
            + "}";
    }
}
