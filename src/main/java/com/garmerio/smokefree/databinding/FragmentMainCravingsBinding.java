/*
 * Binds the cravings dashboard to a RecyclerView, an UpgradeOfferCardView and a ProgressBar. Its
 * root NestedScrollView is stored in cravingsDashboardContainer, not in a field called rootView.
 * bind looks up each child by id under the root in that order, and the first one missing produces
 * an exception naming it.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.pro.ui.UpgradeOfferCardView;

public final class FragmentMainCravingsBinding implements ViewBinding {
  /**
   * Holds the same view bind receives; getRoot returns this field.
   */
  @NonNull
  public final NestedScrollView cravingsDashboardContainer;

  @NonNull
  public final RecyclerView cravingsDashboardList;

  @NonNull
  public final UpgradeOfferCardView cravingsDashboardOfferCard;

  @NonNull
  public final ProgressBar cravingsDashboardProgressBar;

  /**
   * The first parameter is the root; bind passes the cast root view here.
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

  @NonNull
  public static FragmentMainCravingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup, since it is the view passed in; only these three children must
      // be found beneath it.
      id = R.id.cravingsDashboardList;
      RecyclerView cravingsDashboardList = ViewBindings.findChildViewById(rootView, id);
      if (cravingsDashboardList == null) {
        break missingId;
      }

      id = R.id.cravingsDashboardOfferCard;
      // A view at this id of any type other than UpgradeOfferCardView throws ClassCastException on
      // assignment.
      UpgradeOfferCardView cravingsDashboardOfferCard = ViewBindings.findChildViewById(rootView, id);
      if (cravingsDashboardOfferCard == null) {
        break missingId;
      }

      id = R.id.cravingsDashboardProgressBar;
      ProgressBar cravingsDashboardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cravingsDashboardProgressBar == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws.
      return new FragmentMainCravingsBinding((NestedScrollView) rootView, cravingsDashboardList,
          cravingsDashboardOfferCard, cravingsDashboardProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
