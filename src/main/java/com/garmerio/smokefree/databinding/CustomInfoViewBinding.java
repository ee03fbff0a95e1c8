package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the image and title of an info view. No root view is passed or kept.
 */
public final class CustomInfoViewBinding implements ViewBinding {
  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView infoTitle;

  public CustomInfoViewBinding(@NonNull ImageView infoImage, @NonNull TextView infoTitle) {
    this.infoImage = infoImage;
    this.infoTitle = infoTitle;
  }

}
