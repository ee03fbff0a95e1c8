package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.databinding.CropImageActivityBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the quit-time card. Two of its fields are nested bindings rather than views, and
 * their views are reached through them.
 */
public final class FragmentMainDashboardTimePanelBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final CropImageActivityBinding changeQuitDateExtension;

  @NonNull
  public final ConstraintLayout fragmentMainDashboardTimeBackground;

  @NonNull
  public final MaterialButton fragmentMainDashboardTimeExplore;

  @NonNull
  public final ImageView fragmentMainDashboardTimeShare;

  @NonNull
  public final TextView fragmentMainDashboardTimeTitle;

  @NonNull
  public final TextView fragmentMainDashboardTimeValue;

  @NonNull
  public final CropImageActivityBinding kitaExtension;

  /**
   * changeQuitDateExtension and kitaExtension share one binding type, so passing them in reverse
   * compiles and swaps the two. The title and value TextViews carry the same risk.
   */
  public FragmentMainDashboardTimePanelBinding(@NonNull MaterialCardView rootView,
      @NonNull CropImageActivityBinding changeQuitDateExtension,
      @NonNull ConstraintLayout fragmentMainDashboardTimeBackground,
      @NonNull MaterialButton fragmentMainDashboardTimeExplore,
      @NonNull ImageView fragmentMainDashboardTimeShare,
      @NonNull TextView fragmentMainDashboardTimeTitle,
      @NonNull TextView fragmentMainDashboardTimeValue,
      @NonNull CropImageActivityBinding kitaExtension) {
    this.rootView = rootView;
    this.changeQuitDateExtension = changeQuitDateExtension;
    this.fragmentMainDashboardTimeBackground = fragmentMainDashboardTimeBackground;
    this.fragmentMainDashboardTimeExplore = fragmentMainDashboardTimeExplore;
    this.fragmentMainDashboardTimeShare = fragmentMainDashboardTimeShare;
    this.fragmentMainDashboardTimeTitle = fragmentMainDashboardTimeTitle;
    this.fragmentMainDashboardTimeValue = fragmentMainDashboardTimeValue;
    this.kitaExtension = kitaExtension;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
