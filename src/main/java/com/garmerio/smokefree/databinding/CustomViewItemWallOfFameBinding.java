package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * One wall-of-fame entry: name, date, month, an icon, and a country emoji shown through
 * EmojiAppCompatTextView.
 */
public final class CustomViewItemWallOfFameBinding implements ViewBinding {
  @NonNull
  public final EmojiAppCompatTextView countryEmoji;

  @NonNull
  public final TextView wallOfFameDate;

  @NonNull
  public final ImageView wallOfFameIcon;

  @NonNull
  public final TextView wallOfFameMonth;

  @NonNull
  public final TextView wallOfFameName;

  /**
   * The country emoji view comes first and the name last, following alphabetical field order
   * rather than layout order.
   */
  public CustomViewItemWallOfFameBinding(@NonNull EmojiAppCompatTextView countryEmoji,
      @NonNull TextView wallOfFameDate, @NonNull ImageView wallOfFameIcon,
      @NonNull TextView wallOfFameMonth, @NonNull TextView wallOfFameName) {
    this.countryEmoji = countryEmoji;
    this.wallOfFameDate = wallOfFameDate;
    this.wallOfFameIcon = wallOfFameIcon;
    this.wallOfFameMonth = wallOfFameMonth;
    this.wallOfFameName = wallOfFameName;
  }

}
