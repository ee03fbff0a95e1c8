/*
 * Holds one savings list item under a MaterialCardView root: cost, notes, remaining and title text
 * views, a delete icon, a circular photo and a circular progress bar. The class offers only the
 * constructor, so callers locate the views and pass them in, and the fields keep exactly those
 * references.
 */
package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.garmerio.smokefree.ui.custom.views.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMainSavingsItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView savingsItemCost;

  @NonNull
  public final ImageView savingsItemDelete;

  @NonNull
  public final TextView savingsItemNotes;

  /**
   * The photo and progress fields use custom circular view classes, so a caller passing views from
   * a layout must supply these exact types.
   */
  @NonNull
  public final CircleImageView savingsItemPhoto;

  @NonNull
  public final CircleProgressBar savingsItemProgress;

  @NonNull
  public final TextView savingsItemRemaining;

  @NonNull
  public final TextView savingsItemTitle;

  public FragmentMainSavingsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView savingsItemCost, @NonNull ImageView savingsItemDelete,
      @NonNull TextView savingsItemNotes, @NonNull CircleImageView savingsItemPhoto,
      @NonNull CircleProgressBar savingsItemProgress, @NonNull TextView savingsItemRemaining,
      @NonNull TextView savingsItemTitle) {
    this.rootView = rootView;
    this.savingsItemCost = savingsItemCost;
    this.savingsItemDelete = savingsItemDelete;
    this.savingsItemNotes = savingsItemNotes;
    this.savingsItemPhoto = savingsItemPhoto;
    this.savingsItemProgress = savingsItemProgress;
    this.savingsItemRemaining = savingsItemRemaining;
    this.savingsItemTitle = savingsItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

}
