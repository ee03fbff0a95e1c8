/*
 * Inflates or binds a layout with a ConstraintLayout root holding one MPAndroidChart LineChart,
 * and throws with the chart's resource name if it is absent.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentMainCravingsGraphBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot.
   */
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

  @NonNull
  public static FragmentMainCravingsGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so the returned view is the layout root; attaching is a
    // separate step.
    View root = inflater.inflate(R.layout.fragment_main_cravings_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCravingsGraphBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cravingsChart;
      // Only views below the root are searched for cravingsChart.
      LineChart cravingsChart = ViewBindings.findChildViewById(rootView, id);
      if (cravingsChart == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMainCravingsGraphBinding((ConstraintLayout) rootView, cravingsChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
