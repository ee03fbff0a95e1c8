/*
 * Groups a general badge's background image, lock image, label and title, all supplied to the
 * constructor and never reassigned.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomViewGeneralBadgeBinding implements ViewBinding {
  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgProLock;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtTitle;

  public CustomViewGeneralBadgeBinding(@NonNull ImageView imgBg, @NonNull ImageView imgProLock,
      @NonNull TextView txtLabel, @NonNull TextView txtTitle) {
    this.imgBg = imgBg;
    this.imgProLock = imgProLock;
    this.txtLabel = txtLabel;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is whatever contains the background image when this is called; nothing is looked up
    // or stored for it.
    return (View) imgBg.getParent();
  }
}
