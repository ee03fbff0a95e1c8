package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.databinding.CropImageActivityBinding;
import com.garmerio.smokefree.R;

/**
 * Unlike the card bindings, this one keeps no separate rootView field; getRoot hands back
 * dashboardContainer itself.
 */
public final class FragmentMainDashboardBinding implements ViewBinding {
  @NonNull
  public final RecyclerView dashboardContainer;

  @NonNull
  public final ProgressBar dashboardProgressBar;

  @NonNull
  public final View fabMenuBackground;

  /**
   * A nested binding object; its views are reached through it rather than through fields of this
   * class.
   */
  @NonNull
  public final CropImageActivityBinding layoutFabAdvisorOptions;

  @NonNull
  public final CustomViewNrtItemBinding layoutFabBasicOptions;

  public FragmentMainDashboardBinding(@NonNull RecyclerView dashboardContainer,
      @NonNull ProgressBar dashboardProgressBar, @NonNull View fabMenuBackground,
      @NonNull CropImageActivityBinding layoutFabAdvisorOptions,
      @NonNull CustomViewNrtItemBinding layoutFabBasicOptions) {
    this.dashboardContainer = dashboardContainer;
    this.dashboardProgressBar = dashboardProgressBar;
    this.fabMenuBackground = fabMenuBackground;
    this.layoutFabAdvisorOptions = layoutFabAdvisorOptions;
    this.layoutFabBasicOptions = layoutFabBasicOptions;
  }

  // The dashboard list is the root of this layout.
  @Override
  @NonNull
  public RecyclerView getRoot() {
    return dashboardContainer;
  }

  @NonNull
  public static FragmentMainDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dashboard_progress_bar;
      ProgressBar dashboardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dashboardProgressBar == null) {
        break missingId;
      }

      id = R.id.fab_menu_background;
      View fabMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuBackground == null) {
        break missingId;
      }

      id = R.id.layoutFabAdvisorOptions;
      View layoutFabAdvisorOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutFabAdvisorOptions == null) {
        break missingId;
      }
      CropImageActivityBinding binding_layoutFabAdvisorOptions = CropImageActivityBinding.bind(layoutFabAdvisorOptions);

      id = R.id.layoutFabBasicOptions;
      View layoutFabBasicOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutFabBasicOptions == null) {
        break missingId;
      }
      CustomViewNrtItemBinding binding_layoutFabBasicOptions = CustomViewNrtItemBinding.bind(layoutFabBasicOptions);

      return new FragmentMainDashboardBinding((RecyclerView) rootView, dashboardProgressBar,
          fabMenuBackground, binding_layoutFabAdvisorOptions, binding_layoutFabBasicOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
