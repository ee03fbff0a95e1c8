/*
 * Inflates or binds a ScrollView holding three HorizontalBarChart views, found by id in the order
 * chartDoing, chartFeeling, chartWith. The resource name of the first missing chart goes into the
 * thrown exception.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;

public final class FragmentMainCravingsTriggersBinding implements ViewBinding {
  /**
   * Public root field, the same view as getRoot.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final HorizontalBarChart chartDoing;

  @NonNull
  public final HorizontalBarChart chartFeeling;

  @NonNull
  public final HorizontalBarChart chartWith;

  /**
   * Stores the charts unchecked; bind supplies them only after finding each one.
   */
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

  @NonNull
  public static FragmentMainCravingsTriggersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the ScrollView itself; parent needs to be non-null
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_cravings_triggers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCravingsTriggersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chartDoing;
      // All three charts share one type, so only their ids tell them apart: charts with swapped
      // ids in the layout would still bind without error.
      HorizontalBarChart chartDoing = ViewBindings.findChildViewById(rootView, id);
      if (chartDoing == null) {
        break missingId;
      }

      id = R.id.chartFeeling;
      HorizontalBarChart chartFeeling = ViewBindings.findChildViewById(rootView, id);
      if (chartFeeling == null) {
        break missingId;
      }

      id = R.id.chartWith;
      HorizontalBarChart chartWith = ViewBindings.findChildViewById(rootView, id);
      if (chartWith == null) {
        break missingId;
      }

      // The ScrollView cast runs last, after all three charts were found.
      return new FragmentMainCravingsTriggersBinding((ScrollView) rootView, chartDoing,
          chartFeeling, chartWith);
    }
    // Example: a layout missing only chartWith yields a message ending in "id/chartWith".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
