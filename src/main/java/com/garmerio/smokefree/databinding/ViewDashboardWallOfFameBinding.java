package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * A dashboard wall of fame component binding.
 */
public final class ViewDashboardWallOfFameBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView wofCloseBtn;

  @NonNull
  public final MaterialButton wofCta;

  /**
   * A nested binding, not a View; reach its widgets through its own fields or getRoot().
   */
  @NonNull
  public final ClinicsEmptyViewBinding wofHeader;

  @NonNull
  public final LinearLayout wofNamesContainer;

  @NonNull
  public final ProgressBar wofProgress;

  @NonNull
  public final TextView wofTitle;

  /**
   * wofHeader must be an already built ClinicsEmptyViewBinding, so it is created before this
   * constructor runs.
   */
  public ViewDashboardWallOfFameBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView wofCloseBtn, @NonNull MaterialButton wofCta,
      @NonNull ClinicsEmptyViewBinding wofHeader, @NonNull LinearLayout wofNamesContainer,
      @NonNull ProgressBar wofProgress, @NonNull TextView wofTitle) {
    this.rootView = rootView;
    this.wofCloseBtn = wofCloseBtn;
    this.wofCta = wofCta;
    this.wofHeader = wofHeader;
    this.wofNamesContainer = wofNamesContainer;
    this.wofProgress = wofProgress;
    this.wofTitle = wofTitle;
  }

  /**
   * Returns the card, not the header binding's root.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
