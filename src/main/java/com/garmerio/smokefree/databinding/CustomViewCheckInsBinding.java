package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Four-week check-in binding: one plan progress bar plus an image and a label for each week.
 */
public final class CustomViewCheckInsBinding implements ViewBinding {
  @NonNull
  public final ProgressBar planProgressBar;

  @NonNull
  public final ImageView weekFourImg;

  @NonNull
  public final TextView weekFourLabel;

  @NonNull
  public final ImageView weekOneImg;

  @NonNull
  public final TextView weekOneLabel;

  @NonNull
  public final ImageView weekThreeImg;

  @NonNull
  public final TextView weekThreeLabel;

  @NonNull
  public final ImageView weekTwoImg;

  @NonNull
  public final TextView weekTwoLabel;

  /**
   * Weeks come in alphabetical order (four, one, three, two), not week order. Match the arguments
   * by name, not by week number.
   */
  public CustomViewCheckInsBinding(@NonNull ProgressBar planProgressBar,
      @NonNull ImageView weekFourImg, @NonNull TextView weekFourLabel,
      @NonNull ImageView weekOneImg, @NonNull TextView weekOneLabel, @NonNull ImageView weekThreeImg,
      @NonNull TextView weekThreeLabel, @NonNull ImageView weekTwoImg,
      @NonNull TextView weekTwoLabel) {
    this.planProgressBar = planProgressBar;
    this.weekFourImg = weekFourImg;
    this.weekFourLabel = weekFourLabel;
    this.weekOneImg = weekOneImg;
    this.weekOneLabel = weekOneLabel;
    this.weekThreeImg = weekThreeImg;
    this.weekThreeLabel = weekThreeLabel;
    this.weekTwoImg = weekTwoImg;
    this.weekTwoLabel = weekTwoLabel;
  }

}
