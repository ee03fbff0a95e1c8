/*
 * Navigation arguments for the tips screen. fromBundle copies two required non-null strings,
 * categoryId and categoryName, from a Bundle into the arguments map, and the getters read them
 * back under the same keys. A missing key or a null value throws IllegalArgumentException, so
 * fromBundle only returns instances holding both. equals, hashCode and toString all work through
 * the getters, so instances built from equal strings compare equal.
 */
package com.garmerio.smokefree.cravings.tips.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class TipsFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; the getters cast the stored values back to String.
     */
    public final HashMap arguments = new HashMap<>();

    public static TipsFragmentArgs fromBundle(Bundle bundle) {
        TipsFragmentArgs tipsFragmentArgs = new TipsFragmentArgs();
        // Sets the class loader before any read so the Bundle unparcels with this class's loader.
        bundle.setClassLoader(TipsFragmentArgs.class.getClassLoader());
        // Tells an absent key apart from a key present with a null value, and throws with a
        // different message for each.
        if (bundle.containsKey("categoryId")) {
            String categoryId = bundle.getString("categoryId");
            if (categoryId == null) {
                throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
            }
            tipsFragmentArgs.arguments.put("categoryId", categoryId);
        } else {
            throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("categoryName")) {
            String categoryName = bundle.getString("categoryName");
            if (categoryName == null) {
                throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
            }
            tipsFragmentArgs.arguments.put("categoryName", categoryName);
        } else {
            throw new IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue");
        }
        return tipsFragmentArgs;
    }

    public final String getCategoryId() {
        return (String) this.arguments.get("categoryId");
    }

    public final String getCategoryName() {
        return (String) this.arguments.get("categoryName");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TipsFragmentArgs tipsFragmentArgs = (TipsFragmentArgs) obj;
        if (this.arguments.containsKey("categoryId") != tipsFragmentArgs.arguments.containsKey("categoryId")) {
            return false;
        }
        // Checks key presence first, then a null-tolerant comparison of the values, and only then
        // repeats both checks for categoryName.
        if (getCategoryId() == null ? tipsFragmentArgs.getCategoryId() == null : getCategoryId().equals(tipsFragmentArgs.getCategoryId())) {
            return this.arguments.containsKey("categoryName") == tipsFragmentArgs.arguments.containsKey("categoryName") && (getCategoryName() == null ? tipsFragmentArgs.getCategoryName() == null : getCategoryName().equals(tipsFragmentArgs.getCategoryName()));
        }
        return false;
    }

    public final int hashCode() {
        // Combines the two values as 31 * (31 + idHash) + nameHash, with 0 for a null value; if
        // both are null the result is 31 * 31 = 961.
        return (((getCategoryId() != null ? getCategoryId().hashCode() : 0) + 31) * 31) + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
    }

    public final String toString() {
        return "TipsFragmentArgs{categoryId=" + getCategoryId() + ", categoryName=" + getCategoryName() + "}";
    }
}
