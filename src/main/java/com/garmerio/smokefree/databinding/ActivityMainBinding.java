/*
 * Holds typed references to the views of the activity_main layout so callers avoid repeated id
 * lookups. inflate builds the view tree and hands it to bind, which finds each required child by
 * id and, only when every one is present, passes them all to the constructor. The fields are final
 * and set once, so a binding mirrors the tree as it was when bound.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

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

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent means no parent layout params are applied to the root, and false
    // keeps it detached, so nothing here attaches the root to a window or container.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the resource that was missing; e.g. if mainToolbar is absent, id equals
    // R.id.mainToolbar when the break runs, and that is the name reported.
    missingId: {
      id = R.id.flutterContainer;
      FrameLayout flutterContainer = ViewBindings.findChildViewById(rootView, id);
      if (flutterContainer == null) {
        break missingId;
      }

      id = R.id.mainBottomNav;
      BottomNavigationView mainBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNav == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FragmentContainerView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MaterialToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.mainToolbarContainer;
      AppBarLayout mainToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, flutterContainer, mainBottomNav,
          mainContainer, mainToolbar, mainToolbarContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
