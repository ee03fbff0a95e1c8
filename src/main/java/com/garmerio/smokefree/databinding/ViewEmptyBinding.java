package com.garmerio.smokefree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * An empty view binding.
 */
public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * The only field is the root; there are no child views to bind.
   */
  public ViewEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
