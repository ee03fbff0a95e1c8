/*
 * Carries the NRT edit screen's two required navigation arguments, an NrtItem and a title, in a
 * map filled by fromBundle. fromBundle throws if either key is missing or null, so the getters
 * return null only on an instance made with the implicit constructor. equals and hashCode compare
 * both values, so instances built from bundles with equal values are equal.
 */
package com.garmerio.smokefree.nrt.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.garmerio.smokefree.nrt.ui.model.NrtItem;

import java.io.Serializable;
import java.util.HashMap;

public final class EditNrtFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static EditNrtFragmentArgs fromBundle(Bundle bundle) {
        EditNrtFragmentArgs __result = new EditNrtFragmentArgs();
        // Setting the class loader before any read lets the bundle unmarshal the app's own NrtItem
        // class.
        bundle.setClassLoader(EditNrtFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("nrtItem")) {
            // The check looks at the declared class, not the value. The raw value is then cast to
            // NrtItem, so a value of another type fails with ClassCastException.
            if (Parcelable.class.isAssignableFrom(NrtItem.class) || Serializable.class.isAssignableFrom(NrtItem.class)) {
                NrtItem nrtItem = (NrtItem) bundle.get("nrtItem");
                if (nrtItem == null) {
                    throw new IllegalArgumentException("Argument \"nrtItem\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("nrtItem", nrtItem);
            } else {
                throw new UnsupportedOperationException(NrtItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"nrtItem\" is missing and does not have an android:defaultValue");
        }
        // The title follows the same rule as nrtItem: a missing key or a null value each throw
        // IllegalArgumentException, and there is no default.
        if (bundle.containsKey("title")) {
            String title = bundle.getString("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        } else {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public NrtItem getNrtItem() {
        return (NrtItem) arguments.get("nrtItem");
    }

    public String getTitle() {
        return (String) arguments.get("title");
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
        EditNrtFragmentArgs that = (EditNrtFragmentArgs) object;
        // Key presence is compared before the values, so an instance lacking a key never equals
        // one that holds it, even if both getters return null.
        if (arguments.containsKey("nrtItem") != that.arguments.containsKey("nrtItem")) {
            return false;
        }
        if (getNrtItem() != null ? !getNrtItem().equals(that.getNrtItem()) : that.getNrtItem() != null) {
            return false;
        }
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts from 1 and multiplies by 31 at each step. A null value adds 0, which matches
        // equals treating two nulls as equal.
        result = 31 * result + (getNrtItem() != null ? getNrtItem().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditNrtFragmentArgs{"
                + "nrtItem=" + getNrtItem()
                + ", title=" + getTitle()
                + "}";
    }
}
