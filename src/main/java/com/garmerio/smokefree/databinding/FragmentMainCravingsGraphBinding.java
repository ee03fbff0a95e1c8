package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Wraps the cravings LineChart. The ConstraintLayout root is private and reached only via
 * getRoot().
 */
public final class FragmentMainCravingsGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart cravingsChart;

  public FragmentMainCravingsGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart cravingsChart) {
    this.rootView = rootView;
    this.cravingsChart = cravingsChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
