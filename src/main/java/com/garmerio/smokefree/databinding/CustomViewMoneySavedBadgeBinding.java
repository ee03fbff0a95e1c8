/*
 * Groups a money-saved badge's background image, lock image and three text views for currency,
 * label and title, each passed to the constructor and kept unchanged.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomViewMoneySavedBadgeBinding implements ViewBinding {
  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgProLock;

  @NonNull
  public final TextView txtCurrency;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtTitle;

  public CustomViewMoneySavedBadgeBinding(@NonNull ImageView imgBg, @NonNull ImageView imgProLock,
      @NonNull TextView txtCurrency, @NonNull TextView txtLabel, @NonNull TextView txtTitle) {
    this.imgBg = imgBg;
    this.imgProLock = imgProLock;
    this.txtCurrency = txtCurrency;
    this.txtLabel = txtLabel;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // No root is stored; the background image's parent at call time is returned as the root.
    return (View) imgBg.getParent();
  }
}
