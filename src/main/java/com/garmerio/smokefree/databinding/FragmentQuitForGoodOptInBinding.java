package com.garmerio.smokefree.databinding;

import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the quit for good opt-in screen.
 */
public final class FragmentQuitForGoodOptInBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton optInBtn;

  @NonNull
  public final ConstraintLayout optInLayout;

  @NonNull
  public final MaterialButton proNotLowIncomeBtn;

  @NonNull
  public final ProgressBar quitForGoodProgress;

  /**
   * optInBtn and proNotLowIncomeBtn share a type. Passing them swapped compiles but gives each
   * field the other button.
   */
  public FragmentQuitForGoodOptInBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton optInBtn, @NonNull ConstraintLayout optInLayout,
      @NonNull MaterialButton proNotLowIncomeBtn, @NonNull ProgressBar quitForGoodProgress) {
    this.rootView = rootView;
    this.optInBtn = optInBtn;
    this.optInLayout = optInLayout;
    this.proNotLowIncomeBtn = proNotLowIncomeBtn;
    this.quitForGoodProgress = quitForGoodProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
