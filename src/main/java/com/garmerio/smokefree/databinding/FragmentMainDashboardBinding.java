/*
 * Binds a dashboard screen made up of a list, a progress bar, a backdrop view and two included
 * option layouts. It offers only bind, so the caller must already have the view tree. bind finds
 * each child by ID and wraps each included layout in its own binding by calling that binding's
 * bind on the view it found. It returns all of them together. A missing ID, whether here or inside
 * an included layout, ends in a NullPointerException.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentMainDashboardBinding implements ViewBinding {
  /**
   * Private, unlike most sibling bindings, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dashboardContainer;

  @NonNull
  public final ProgressBar dashboardProgressBar;

  @NonNull
  public final View fabMenuBackground;

  /**
   * A nested binding for an included layout; its inner views are reached through its own fields,
   * not through this class.
   */
  @NonNull
  public final LayoutFabAdvisorOptionsBinding layoutFabAdvisorOptions;

  @NonNull
  public final LayoutFabBasicOptionsBinding layoutFabBasicOptions;

  public FragmentMainDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dashboardContainer,
      @NonNull ProgressBar dashboardProgressBar, @NonNull View fabMenuBackground,
      @NonNull LayoutFabAdvisorOptionsBinding layoutFabAdvisorOptions,
      @NonNull LayoutFabBasicOptionsBinding layoutFabBasicOptions) {
    this.rootView = rootView;
    this.dashboardContainer = dashboardContainer;
    this.dashboardProgressBar = dashboardProgressBar;
    this.fabMenuBackground = fabMenuBackground;
    this.layoutFabAdvisorOptions = layoutFabAdvisorOptions;
    this.layoutFabBasicOptions = layoutFabBasicOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dashboard_container;
      RecyclerView dashboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardContainer == null) {
        break missingId;
      }

      id = R.id.dashboard_progress_bar;
      ProgressBar dashboardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dashboardProgressBar == null) {
        break missingId;
      }

      id = R.id.fab_menu_background;
      // Typed as plain View, so a view of any class with this ID passes.
      View fabMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuBackground == null) {
        break missingId;
      }

      id = R.id.layoutFabAdvisorOptions;
      View layoutFabAdvisorOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutFabAdvisorOptions == null) {
        break missingId;
      }
      // Runs before the next outer lookup, so a view missing inside this included layout throws
      // from the nested bind, naming the nested ID, before the basic-options ID is ever checked.
      LayoutFabAdvisorOptionsBinding binding_layoutFabAdvisorOptions = LayoutFabAdvisorOptionsBinding.bind(layoutFabAdvisorOptions);

      id = R.id.layoutFabBasicOptions;
      View layoutFabBasicOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutFabBasicOptions == null) {
        break missingId;
      }
      // Same nesting as above; a failure here comes after every outer view has already been found.
      LayoutFabBasicOptionsBinding binding_layoutFabBasicOptions = LayoutFabBasicOptionsBinding.bind(layoutFabBasicOptions);

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new FragmentMainDashboardBinding((ConstraintLayout) rootView, dashboardContainer,
          dashboardProgressBar,
          fabMenuBackground, binding_layoutFabAdvisorOptions, binding_layoutFabBasicOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
