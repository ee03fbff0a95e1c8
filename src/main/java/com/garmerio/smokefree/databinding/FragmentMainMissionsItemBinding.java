/*
 * Binds one mission list item: an outer MaterialCardView root that contains a second card, title
 * and description text, three image views and a plain tint view. inflate creates the tree
 * unattached and passes it to bind. bind looks up the seven children in the order declared and
 * throws on the first one it cannot find. Every field is final and set once by the constructor.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainMissionsItemBinding implements ViewBinding {
  /**
   * Both fields are cards, but bind finds missionItemCard among rootView's descendants. They are
   * therefore two nested views, and getRoot returns only the outer one.
   */
  @NonNull public final MaterialCardView rootView;
  @NonNull public final MaterialCardView missionItemCard;

  @NonNull
  public final TextView missionItemDescription;

  @NonNull
  public final ImageView missionItemImage;

  @NonNull
  public final ImageView missionItemImageComplete;

  @NonNull
  public final ImageView missionItemLocked;

  /**
   * Typed as plain View, so bind accepts any view class under this ID, and callers get only View
   * methods on it without a cast.
   */
  @NonNull
  public final View missionItemLockedTint;

  @NonNull
  public final TextView missionItemTitle;

  public FragmentMainMissionsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView missionItemCard, @NonNull TextView missionItemDescription,
      @NonNull ImageView missionItemImage, @NonNull ImageView missionItemImageComplete,
      @NonNull ImageView missionItemLocked, @NonNull View missionItemLockedTint,
      @NonNull TextView missionItemTitle) {
    this.rootView = rootView;
    this.missionItemCard = missionItemCard;
    this.missionItemDescription = missionItemDescription;
    this.missionItemImage = missionItemImage;
    this.missionItemImageComplete = missionItemImageComplete;
    this.missionItemLocked = missionItemLocked;
    this.missionItemLockedTint = missionItemLockedTint;
    this.missionItemTitle = missionItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMissionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the view is not attached during inflation, root is the outer card that bind casts.
    // Attaching by hand afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_missions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMissionsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The inner card is looked up first. If it is absent, the error names it even when later
      // views are missing too.
      id = R.id.missionItemCard;
      MaterialCardView missionItemCard = ViewBindings.findChildViewById(rootView, id);
      if (missionItemCard == null) {
        break missingId;
      }

      id = R.id.missionItemDescription;
      TextView missionItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (missionItemDescription == null) {
        break missingId;
      }

      id = R.id.missionItemImage;
      ImageView missionItemImage = ViewBindings.findChildViewById(rootView, id);
      if (missionItemImage == null) {
        break missingId;
      }

      id = R.id.missionItemImageComplete;
      ImageView missionItemImageComplete = ViewBindings.findChildViewById(rootView, id);
      if (missionItemImageComplete == null) {
        break missingId;
      }

      id = R.id.missionItemLocked;
      ImageView missionItemLocked = ViewBindings.findChildViewById(rootView, id);
      if (missionItemLocked == null) {
        break missingId;
      }

      id = R.id.missionItemLockedTint;
      View missionItemLockedTint = ViewBindings.findChildViewById(rootView, id);
      if (missionItemLockedTint == null) {
        break missingId;
      }

      id = R.id.missionItemTitle;
      TextView missionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionItemTitle == null) {
        break missingId;
      }

      // The outer cast throws ClassCastException if the layout's top element is not a
      // MaterialCardView.
      return new FragmentMainMissionsItemBinding((MaterialCardView) rootView, missionItemCard,
          missionItemDescription, missionItemImage, missionItemImageComplete, missionItemLocked,
          missionItemLockedTint, missionItemTitle);
    }
    // id still holds whichever of the seven IDs failed. getResourceName turns it into readable
    // package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
