package com.garmerio.smokefree.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the main screen's views so callers avoid repeated lookups. Each field is final and is set
 * once, in the constructor.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flutterContainer;

  @NonNull
  public final BottomNavigationView mainBottomNav;

  @NonNull
  public final FragmentContainerView mainContainer;

  @NonNull
  public final MaterialToolbar mainToolbar;

  @NonNull
  public final AppBarLayout mainToolbarContainer;

  /**
   * Every argument is stored exactly as passed, with no lookup or check here, so callers must
   * supply the matching views.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flutterContainer, @NonNull BottomNavigationView mainBottomNav,
      @NonNull FragmentContainerView mainContainer, @NonNull MaterialToolbar mainToolbar,
      @NonNull AppBarLayout mainToolbarContainer) {
    this.rootView = rootView;
    this.flutterContainer = flutterContainer;
    this.mainBottomNav = mainBottomNav;
    this.mainContainer = mainContainer;
    this.mainToolbar = mainToolbar;
    this.mainToolbarContainer = mainToolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
