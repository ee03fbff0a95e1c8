package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The card root plus its explore button, both final and assigned once in the constructor.
 */
public final class FragmentMainDashboardCravingBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton dashboardCravingsExplore;

  public FragmentMainDashboardCravingBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton dashboardCravingsExplore) {
    this.rootView = rootView;
    this.dashboardCravingsExplore = dashboardCravingsExplore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
