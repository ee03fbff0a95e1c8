/*
 * Binds a layout with a ConstraintLayout root to its fab_expert floating action button and the
 * fab_expert_options LinearLayout. bind resolves both views in that order, and the private
 * constructor stores them with the root, which getRoot returns unchanged.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutFabAdvisorOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabExpert;

  @NonNull
  public final LinearLayout fabExpertOptions;

  private LayoutFabAdvisorOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabExpert, @NonNull LinearLayout fabExpertOptions) {
    this.rootView = rootView;
    this.fabExpert = fabExpert;
    this.fabExpertOptions = fabExpertOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFabAdvisorOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id keeps the failing id so the error names that view.
    // For example, when only the button is found, the message names fab_expert_options.
    missingId: {
      id = R.id.fab_expert;
      FloatingActionButton fabExpert = ViewBindings.findChildViewById(rootView, id);
      if (fabExpert == null) {
        break missingId;
      }

      id = R.id.fab_expert_options;
      LinearLayout fabExpertOptions = ViewBindings.findChildViewById(rootView, id);
      if (fabExpertOptions == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a wrong root type fails with
      // ClassCastException only after both children are found.
      return new LayoutFabAdvisorOptionsBinding((ConstraintLayout) rootView, fabExpert,
          fabExpertOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
