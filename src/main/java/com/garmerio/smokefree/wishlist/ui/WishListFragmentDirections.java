/*
 * Builds the navigation action that opens the wish-list edit screen with a wish item and a wish
 * count. A caller gets an EditWishlistFragment from the static factory, and the navigation
 * component reads getActionId for the destination and getArguments for the Bundle. The typed
 * getters and the Bundle both read one HashMap, so the keys used in put and get must match
 * exactly.
 */
package com.garmerio.smokefree.wishlist.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.data.remote.entity.firebase.WishItemEntity;

import java.io.Serializable;
import java.util.HashMap;

public class WishListFragmentDirections {
  @NonNull
  public static EditWishlistFragment editWishlistFragment(@NonNull WishItemEntity wishItem,
      int wishCount) {
    return new EditWishlistFragment(wishItem, wishCount);
  }

  public static class EditWishlistFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; it is filled only in the constructor, so every instance
     * holds both keys.
     */
    private final HashMap arguments = new HashMap();

    private EditWishlistFragment(@NonNull WishItemEntity wishItem, int wishCount) {
      this.arguments.put("wishItem", wishItem);
      this.arguments.put("wishCount", wishCount);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("wishItem")) {
        WishItemEntity wishItem = (WishItemEntity) arguments.get("wishItem");
        // The type test runs on the declared class, not the instance; a null item also takes the
        // Parcelable branch, since casting null always succeeds.
        if (Parcelable.class.isAssignableFrom(WishItemEntity.class) || wishItem == null) {
          __result.putParcelable("wishItem", Parcelable.class.cast(wishItem));
        } else if (Serializable.class.isAssignableFrom(WishItemEntity.class)) {
          __result.putSerializable("wishItem", Serializable.class.cast(wishItem));
        } else {
          // Reached only when the entity class is neither Parcelable nor Serializable and the item
          // is non-null.
          throw new UnsupportedOperationException(WishItemEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("wishCount")) {
        // The constructor stores an autoboxed Integer here, so this unboxing cast does not meet
        // null.
        __result.putInt("wishCount", (int) arguments.get("wishCount"));
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WishItemEntity getWishItem() {
      return (WishItemEntity) arguments.get("wishItem");
    }

    @SuppressWarnings("unchecked")
    public int getWishCount() {
      return (int) arguments.get("wishCount");
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.edit_wishlist_fragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      EditWishlistFragment that = (EditWishlistFragment) object;
      if (arguments.containsKey("wishItem") != that.arguments.containsKey("wishItem")) {
        return false;
      }
      // Null-aware equality: two null items match, while one null and one non-null item do not.
      if (getWishItem() != null ? !getWishItem().equals(that.getWishItem()) : that.getWishItem() != null) {
        return false;
      }
      if (arguments.containsKey("wishCount") != that.arguments.containsKey("wishCount")) {
        return false;
      }
      if (getWishCount() != that.getWishCount()) {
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
      // Example: item hash 5 and count 2 give 31+5=36, then 36*31+2=1118, then 1118*31 plus the
      // action id, which is 34658 plus that id.
      result = 31 * result + (getWishItem() != null ? getWishItem().hashCode() : 0);
      result = 31 * result + getWishCount();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Yields text such as EditWishlistFragment(actionId=<id>){wishItem=<item>, wishCount=2}.
      return "EditWishlistFragment(actionId=" + getActionId() + "){"
          + "wishItem=" + getWishItem()
          + ", wishCount=" + getWishCount()
          + "}";
    }
  }
}
