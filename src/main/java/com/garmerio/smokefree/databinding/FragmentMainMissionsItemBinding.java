package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * rootView and missionItemCard are both MaterialCardView and come from separate arguments. getRoot
 * returns only rootView, never missionItemCard.
 */
public final class FragmentMainMissionsItemBinding implements ViewBinding {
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

  @NonNull
  public final View missionItemLockedTint;

  @NonNull
  public final TextView missionItemTitle;

  /**
   * Three ImageView arguments in a row (image, image-complete, locked) and a plain View tint make
   * order easy to get wrong without a compile error.
   */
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

}
