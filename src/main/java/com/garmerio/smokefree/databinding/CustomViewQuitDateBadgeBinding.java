/*
 * Groups a quit-date badge's background image, lock image and its date, month and title texts,
 * each passed in by the caller and set once through the constructor.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomViewQuitDateBadgeBinding implements ViewBinding {
  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgProLock;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtTitle;

  public CustomViewQuitDateBadgeBinding(@NonNull ImageView imgBg, @NonNull ImageView imgProLock,
      @NonNull TextView txtDate, @NonNull TextView txtMonth, @NonNull TextView txtTitle) {
    this.imgBg = imgBg;
    this.imgProLock = imgProLock;
    this.txtDate = txtDate;
    this.txtMonth = txtMonth;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // No root is kept; the background image's parent at call time is returned, with nothing looked
    // up.
    return (View) imgBg.getParent();
  }
}
