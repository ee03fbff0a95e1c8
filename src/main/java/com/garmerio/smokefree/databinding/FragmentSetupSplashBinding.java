package com.garmerio.smokefree.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The splash layout binds a single progress bar, which getRoot() also returns.
 */
public final class FragmentSetupSplashBinding implements ViewBinding {
  @NonNull
  public final ProgressBar splashProgress;

  public FragmentSetupSplashBinding(@NonNull ProgressBar splashProgress) {
    this.splashProgress = splashProgress;
  }

  @NonNull
  @Override
  public ProgressBar getRoot() {
    return splashProgress;
  }
}
