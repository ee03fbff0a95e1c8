/*
 * Holds the views of one craving list item: a MaterialCardView root plus six MaterialTextViews, a
 * ConstraintLayout, an ImageButton and a ChipGroup. The constructor stores whatever it is given,
 * and getRoot returns the card. Nothing here looks up or checks views, so callers must supply all
 * nine children non-null.
 */
package com.garmerio.smokefree.databinding;

import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMainCravingsListItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView cravingItemDate;

  @NonNull
  public final MaterialTextView cravingItemLocation;

  @NonNull
  public final ImageButton cravingItemMore;

  @NonNull
  public final MaterialTextView cravingItemNote;

  /**
   * A ConstraintLayout nested in the card, separate from the two severity text views.
   */
  @NonNull
  public final ConstraintLayout cravingItemSeverity;

  @NonNull
  public final MaterialTextView cravingItemSeverityTitle;

  @NonNull
  public final MaterialTextView cravingItemSeverityValue;

  @NonNull
  public final MaterialTextView cravingItemSmoked;

  @NonNull
  public final ChipGroup cravingItemTriggers;

  public FragmentMainCravingsListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView cravingItemDate,
      @NonNull MaterialTextView cravingItemLocation, @NonNull ImageButton cravingItemMore,
      @NonNull MaterialTextView cravingItemNote,
      @NonNull ConstraintLayout cravingItemSeverity,
      @NonNull MaterialTextView cravingItemSeverityTitle,
      @NonNull MaterialTextView cravingItemSeverityValue,
      @NonNull MaterialTextView cravingItemSmoked, @NonNull ChipGroup cravingItemTriggers) {
    this.rootView = rootView;
    this.cravingItemDate = cravingItemDate;
    this.cravingItemLocation = cravingItemLocation;
    this.cravingItemMore = cravingItemMore;
    this.cravingItemNote = cravingItemNote;
    this.cravingItemSeverity = cravingItemSeverity;
    this.cravingItemSeverityTitle = cravingItemSeverityTitle;
    this.cravingItemSeverityValue = cravingItemSeverityValue;
    this.cravingItemSmoked = cravingItemSmoked;
    this.cravingItemTriggers = cravingItemTriggers;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card passed in as rootView.
    return rootView;
  }
}
