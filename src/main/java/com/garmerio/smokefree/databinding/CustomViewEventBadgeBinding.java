/*
 * Groups an event badge's background image, lock image and title, all passed to the constructor;
 * it carries no label view.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomViewEventBadgeBinding implements ViewBinding {
  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgProLock;

  @NonNull
  public final TextView txtTitle;

  public CustomViewEventBadgeBinding(@NonNull ImageView imgBg, @NonNull ImageView imgProLock,
      @NonNull TextView txtTitle) {
    this.imgBg = imgBg;
    this.imgProLock = imgProLock;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the background image's parent, read on each call.
    return (View) imgBg.getParent();
  }
}
