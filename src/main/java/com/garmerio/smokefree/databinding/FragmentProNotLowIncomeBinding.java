package com.garmerio.smokefree.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the pro not-low-income screen.
 */
public final class FragmentProNotLowIncomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton proBuyNowBtn;

  @NonNull
  public final MaterialButton proNotNowBtn;

  /**
   * proBuyNowBtn and proNotNowBtn share a type, so their order must follow the parameter list.
   */
  public FragmentProNotLowIncomeBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton proBuyNowBtn, @NonNull MaterialButton proNotNowBtn) {
    this.rootView = rootView;
    this.proBuyNowBtn = proBuyNowBtn;
    this.proNotNowBtn = proNotNowBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
