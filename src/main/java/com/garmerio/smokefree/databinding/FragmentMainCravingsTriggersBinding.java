package com.garmerio.smokefree.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;

/**
 * The three HorizontalBarChart fields share a type, so the constructor's argument order (doing,
 * feeling, with) is the only thing tying each chart to its field.
 */
public final class FragmentMainCravingsTriggersBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final HorizontalBarChart chartDoing;

  @NonNull
  public final HorizontalBarChart chartFeeling;

  @NonNull
  public final HorizontalBarChart chartWith;

  public FragmentMainCravingsTriggersBinding(@NonNull ScrollView rootView,
      @NonNull HorizontalBarChart chartDoing, @NonNull HorizontalBarChart chartFeeling,
      @NonNull HorizontalBarChart chartWith) {
    this.rootView = rootView;
    this.chartDoing = chartDoing;
    this.chartFeeling = chartFeeling;
    this.chartWith = chartWith;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
