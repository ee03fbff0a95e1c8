package com.garmerio.smokefree.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garmerio.smokefree.pro.ui.UpgradeOfferCardView;

/**
 * There is no separate rootView field. cravingsDashboardContainer is itself the root, so getRoot()
 * and that field return the same object.
 */
public final class FragmentMainCravingsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView cravingsDashboardContainer;

  @NonNull
  public final RecyclerView cravingsDashboardList;

  @NonNull
  public final UpgradeOfferCardView cravingsDashboardOfferCard;

  @NonNull
  public final ProgressBar cravingsDashboardProgressBar;

  /**
   * The first argument doubles as the root view.
   */
  public FragmentMainCravingsBinding(@NonNull NestedScrollView cravingsDashboardContainer,
      @NonNull RecyclerView cravingsDashboardList,
      @NonNull UpgradeOfferCardView cravingsDashboardOfferCard,
      @NonNull ProgressBar cravingsDashboardProgressBar) {
    this.cravingsDashboardContainer = cravingsDashboardContainer;
    this.cravingsDashboardList = cravingsDashboardList;
    this.cravingsDashboardOfferCard = cravingsDashboardOfferCard;
    this.cravingsDashboardProgressBar = cravingsDashboardProgressBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return cravingsDashboardContainer;
  }
}
