/*
 * Holds the savings header views under a ConstraintLayout root: three text views for the achieved,
 * daily and total figures, each paired with a LinearLayout container field. There is no inflate or
 * bind, so instances come only from the constructor, which stores whatever views the caller
 * passes.
 */
package com.garmerio.smokefree.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMainSavingsHeaderBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Each value text view has a matching container field. The constructor stores the two
   * separately, and nothing in this class checks that the text view sits inside its container.
   */
  @NonNull public final TextView savingsHeaderAchieved;

  @NonNull public final LinearLayout savingsHeaderAchievedContainer;

  @NonNull public final TextView savingsHeaderDaily;

  @NonNull public final LinearLayout savingsHeaderDailyContainer;

  @NonNull public final TextView savingsHeaderTotal;

  @NonNull public final LinearLayout savingsHeaderTotalContainer;

  public FragmentMainSavingsHeaderBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView savingsHeaderAchieved,
      @NonNull LinearLayout savingsHeaderAchievedContainer,
      @NonNull TextView savingsHeaderDaily,
      @NonNull LinearLayout savingsHeaderDailyContainer,
      @NonNull TextView savingsHeaderTotal,
      @NonNull LinearLayout savingsHeaderTotalContainer) {
    this.rootView = rootView;
    this.savingsHeaderAchieved = savingsHeaderAchieved;
    this.savingsHeaderAchievedContainer = savingsHeaderAchievedContainer;
    this.savingsHeaderDaily = savingsHeaderDaily;
    this.savingsHeaderDailyContainer = savingsHeaderDailyContainer;
    this.savingsHeaderTotal = savingsHeaderTotal;
    this.savingsHeaderTotalContainer = savingsHeaderTotalContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
