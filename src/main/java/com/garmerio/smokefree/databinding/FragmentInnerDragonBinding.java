package com.garmerio.smokefree.databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes the WebView gameView. The ConstraintLayout root is private and only returned by
 * getRoot().
 */
public final class FragmentInnerDragonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView gameView;

  public FragmentInnerDragonBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView gameView) {
    this.rootView = rootView;
    this.gameView = gameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
