package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Dashboard card binding: close button, call-to-action button, title, description, image and a
 * promo banner image.
 */
public final class CustomViewDashboardCardBinding implements ViewBinding {
  @NonNull
  public final ImageView cardCloseBtn;

  @NonNull
  public final MaterialButton cardCta;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView cardPromoBanner;

  @NonNull
  public final TextView cardTitle;

  /**
   * Arguments follow the alphabetical field order, not the visual order, so cardTitle comes last.
   */
  public CustomViewDashboardCardBinding(@NonNull ImageView cardCloseBtn,
      @NonNull MaterialButton cardCta, @NonNull TextView cardDescription,
      @NonNull ImageView cardImage, @NonNull ImageView cardPromoBanner,
      @NonNull TextView cardTitle) {
    this.cardCloseBtn = cardCloseBtn;
    this.cardCta = cardCta;
    this.cardDescription = cardDescription;
    this.cardImage = cardImage;
    this.cardPromoBanner = cardPromoBanner;
    this.cardTitle = cardTitle;
  }

}
