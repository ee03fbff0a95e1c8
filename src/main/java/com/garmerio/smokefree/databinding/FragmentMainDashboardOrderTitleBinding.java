/*
 * Pairs a card root with one text view; with no inflate or bind method, instances come only from
 * the constructor, which stores whatever views are passed.
 */
package com.garmerio.smokefree.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class FragmentMainDashboardOrderTitleBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView tvNote;

  public FragmentMainDashboardOrderTitleBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
