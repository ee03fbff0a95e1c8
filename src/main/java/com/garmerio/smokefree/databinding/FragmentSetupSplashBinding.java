/*
 * Binds a layout consisting of a single ProgressBar that is itself the root. inflate builds it
 * from R.layout.fragment_setup_splash and calls bind, which casts the root and stores it as the
 * only field, the one getRoot returns.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmerio.smokefree.R;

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

  @NonNull
  public static FragmentSetupSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the progress bar gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setup_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupSplashBinding bind(@NonNull View rootView) {
    // No child lookup is needed here; besides this null check, a root that is not a ProgressBar
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSetupSplashBinding((ProgressBar) rootView);
  }
}
