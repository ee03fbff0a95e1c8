/*
 * Builds the navigation request from the NRT screen to the edit destination, carrying a required
 * NrtItem and a required title. The factory passes both to a private constructor that rejects
 * nulls and stores them in a map. getArguments copies that map into a Bundle, choosing Parcelable
 * or Serializable storage for the item, and the getters, equals, hashCode and toString all read
 * the same map.
 */
package com.garmerio.smokefree.nrt.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.nrt.ui.model.NrtItem;

import java.io.Serializable;
import java.util.HashMap;

public class NrtFragmentDirections {
    /**
     * Both arguments must be non-null; a null for either throws IllegalArgumentException from the
     * constructor.
     */
    public static EditNrtFragment editNrtFragment(@NonNull NrtItem nrtItem,
                                                  @NonNull String title) {
        return new EditNrtFragment(nrtItem, title);
    }

    @SuppressWarnings("unchecked")
    public static class EditNrtFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Checks run in order, so with both arguments null the error names nrtItem; after a
         * successful return both keys are in the map.
         */
        private EditNrtFragment(@NonNull NrtItem nrtItem, @NonNull String title) {
            if (nrtItem == null) {
                throw new IllegalArgumentException("Argument \"nrtItem\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("nrtItem", nrtItem);
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // No default is written when a key is absent, unlike the optional arguments of the
            // splash directions, but the constructor puts both keys, so both are written.
            if (arguments.containsKey("nrtItem")) {
                NrtItem nrtItem = (NrtItem) arguments.get("nrtItem");
                // Storage is chosen by NrtItem's declared class: putParcelable if it implements
                // Parcelable, otherwise putSerializable if it is Serializable, otherwise
                // UnsupportedOperationException when the Bundle is built.
                if (Parcelable.class.isAssignableFrom(NrtItem.class) || nrtItem == null) {
                    __outBundle.putParcelable("nrtItem", Parcelable.class.cast(nrtItem));
                } else if (Serializable.class.isAssignableFrom(NrtItem.class)) {
                    __outBundle.putSerializable("nrtItem", Serializable.class.cast(nrtItem));
                } else {
                    throw new UnsupportedOperationException(NrtItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("title")) {
                String title = (String) arguments.get("title");
                __outBundle.putString("title", title);
            }
            return __outBundle;
        }

        @Override
        @IdRes
        public int getActionId() {
            // A destination id used as the action id, so navigation goes directly to the edit
            // destination.
            return R.id.edit_nrt_fragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public NrtItem getNrtItem() {
            return (NrtItem) arguments.get("nrtItem");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTitle() {
            return (String) arguments.get("title");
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
            EditNrtFragment that = (EditNrtFragment) object;
            // Each argument is compared first by presence and then with its own equals, two nulls
            // counting as equal.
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // For an item hash i and a title hash h, the steps give 31 + i, then 31*(31 + i) + h,
            // then that times 31 plus the action id, with int overflow wrapping.
            result = 31 * result + (getNrtItem() != null ? getNrtItem().hashCode() : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "EditNrtFragment(actionId=" + getActionId() + "){"
                + "nrtItem=" + getNrtItem()
                + ", title=" + getTitle()
                + "}";
        }
    }
}
