/*
 * Holds typed references to a quote author, a quote text, an InfoView and a priceOfferView button
 * under a ConstraintLayout root, all supplied through the constructor. No bind or inflate is
 * defined here, so whatever creates it must already have found each view; the @NonNull annotations
 * only document that none may be null.
 */
package com.garmerio.smokefree.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.garmerio.smokefree.dashboard.ui.InfoView;

public final class FragmentBlitzYourQuitInfoBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView byqInfoQuoteAuthor;

  @NonNull
  public final TextView byqInfoQuoteText;

  @NonNull
  public final InfoView byqProToolsView;

  @NonNull
  public final MaterialButton priceOfferView;

  public FragmentBlitzYourQuitInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView byqInfoQuoteAuthor, @NonNull TextView byqInfoQuoteText,
      @NonNull InfoView byqProToolsView, @NonNull MaterialButton priceOfferView) {
    this.rootView = rootView;
    this.byqInfoQuoteAuthor = byqInfoQuoteAuthor;
    this.byqInfoQuoteText = byqInfoQuoteText;
    this.byqProToolsView = byqProToolsView;
    this.priceOfferView = priceOfferView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
