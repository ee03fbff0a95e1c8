package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Close button and three text views of the vaping settings screen. Here the root is also a public
 * field.
 */
public final class FragmentSettingsVapingBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView vaping1;

  @NonNull
  public final TextView vaping2;

  @NonNull
  public final TextView vaping3;

  /**
   * vaping1 to vaping3 share a type, so argument order alone decides which field gets which view.
   */
  public FragmentSettingsVapingBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView closeBtn, @NonNull TextView vaping1, @NonNull TextView vaping2,
      @NonNull TextView vaping3) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.vaping1 = vaping1;
    this.vaping2 = vaping2;
    this.vaping3 = vaping3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
