package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.databinding.CropImageActivityBinding;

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
}
