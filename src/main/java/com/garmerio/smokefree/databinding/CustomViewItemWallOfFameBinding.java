/*
 * Binds one wall-of-fame entry: a country emoji text view, date, month and name texts and an icon,
 * all found beneath a given root. bind checks the five ids in order and stops on the first one
 * absent; getRoot derives the entry's container from the emoji view.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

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

  public CustomViewItemWallOfFameBinding(@NonNull EmojiAppCompatTextView countryEmoji,
      @NonNull TextView wallOfFameDate, @NonNull ImageView wallOfFameIcon,
      @NonNull TextView wallOfFameMonth, @NonNull TextView wallOfFameName) {
    this.countryEmoji = countryEmoji;
    this.wallOfFameDate = wallOfFameDate;
    this.wallOfFameIcon = wallOfFameIcon;
    this.wallOfFameMonth = wallOfFameMonth;
    this.wallOfFameName = wallOfFameName;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Taken from countryEmoji's parent on each call, so the binding keeps no root reference.
    return (View) countryEmoji.getParent();
  }

  @NonNull
  public static CustomViewItemWallOfFameBinding bind(@NonNull View rootView) {
    int id;
    // E.g. with the icon absent, countryEmoji and wallOfFameDate are found, then the break leaves
    // id at R.id.wallOfFameIcon.
    missingId: {
      id = R.id.countryEmoji;
      // The emoji view is cast to EmojiAppCompatTextView; a view of another class at this id
      // throws ClassCastException instead of reaching the missing-id path.
      EmojiAppCompatTextView countryEmoji = ViewBindings.findChildViewById(rootView, id);
      if (countryEmoji == null) {
        break missingId;
      }

      id = R.id.wallOfFameDate;
      TextView wallOfFameDate = ViewBindings.findChildViewById(rootView, id);
      if (wallOfFameDate == null) {
        break missingId;
      }

      id = R.id.wallOfFameIcon;
      ImageView wallOfFameIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallOfFameIcon == null) {
        break missingId;
      }

      id = R.id.wallOfFameMonth;
      TextView wallOfFameMonth = ViewBindings.findChildViewById(rootView, id);
      if (wallOfFameMonth == null) {
        break missingId;
      }

      id = R.id.wallOfFameName;
      TextView wallOfFameName = ViewBindings.findChildViewById(rootView, id);
      if (wallOfFameName == null) {
        break missingId;
      }

      return new CustomViewItemWallOfFameBinding(countryEmoji, wallOfFameDate, wallOfFameIcon,
          wallOfFameMonth, wallOfFameName);
    }
    // Only reached through a break, so the reported name is that of a missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
