package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainDashboardInnerDragonBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView cardCloseBtn;

  @NonNull
  public final MaterialButton dashboardCardExplore;

  @NonNull
  public final TextView dashboardCardSubtitle;

  @NonNull
  public final TextView dashboardCardTitle;

  /**
   * Unlike most of these bindings, rootView comes last. Subtitle and title are both TextView, so
   * passing them in the wrong order compiles but swaps the two labels.
   */
  public FragmentMainDashboardInnerDragonBinding(@NonNull ImageView cardCloseBtn,
      @NonNull TextView dashboardCardSubtitle, @NonNull TextView dashboardCardTitle,
      @NonNull MaterialButton dashboardCardExplore, @NonNull MaterialCardView rootView) {
    this.rootView = rootView;
    this.cardCloseBtn = cardCloseBtn;
    this.dashboardCardExplore = dashboardCardExplore;
    this.dashboardCardSubtitle = dashboardCardSubtitle;
    this.dashboardCardTitle = dashboardCardTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
