/*
 * Holds four views of a cravings badge, a background image, a lock image and two text views, set
 * only through the constructor.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomViewCravingsBadgeBinding implements ViewBinding {
  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgProLock;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtTitle;

  public CustomViewCravingsBadgeBinding(@NonNull ImageView imgBg, @NonNull ImageView imgProLock,
      @NonNull TextView txtLabel, @NonNull TextView txtTitle) {
    this.imgBg = imgBg;
    this.imgProLock = imgProLock;
    this.txtLabel = txtLabel;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // No root is stored; the background image's current parent serves as the root on each call.
    return (View) imgBg.getParent();
  }
}
