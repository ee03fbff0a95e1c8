package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Close button and three text views of the nrt settings screen. Here the root is also a public
 * field.
 */
public final class FragmentSettingsNrtBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView nrt1;

  @NonNull
  public final TextView nrt2;

  @NonNull
  public final TextView nrt3;

  /**
   * nrt1 to nrt3 share a type, so argument order alone decides which field gets which view.
   */
  public FragmentSettingsNrtBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView closeBtn, @NonNull TextView nrt1, @NonNull TextView nrt2,
      @NonNull TextView nrt3) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.nrt1 = nrt1;
    this.nrt2 = nrt2;
    this.nrt3 = nrt3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
