package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * rootView and dashboardTriggersCard are both MaterialCardView. getRoot() returns only rootView,
 * and nothing here requires the two to be different objects.
 */
public final class FragmentMainCravingsTriggersRowBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView dashboardTriggersCard;

  @NonNull
  public final MaterialButton dashboardTriggersExplore;

  public FragmentMainCravingsTriggersRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView dashboardTriggersCard,
      @NonNull MaterialButton dashboardTriggersExplore) {
    this.rootView = rootView;
    this.dashboardTriggersCard = dashboardTriggersCard;
    this.dashboardTriggersExplore = dashboardTriggersExplore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
