/*
 * Binds the quit-for-good opt-in layout: under a ScrollView root sit an opt-in button, a
 * ConstraintLayout group, a second button and a progress bar. inflate builds the tree from
 * R.layout.fragment_quit_for_good_opt_in and passes it to bind, which resolves the four IDs in
 * order and then casts the root. The first missing ID aborts with a NullPointerException, and
 * getRoot returns the stored ScrollView.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentQuitForGoodOptInBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton optInBtn;

  @NonNull
  public final ConstraintLayout optInLayout;

  @NonNull
  public final MaterialButton proNotLowIncomeBtn;

  @NonNull
  public final ProgressBar quitForGoodProgress;

  public FragmentQuitForGoodOptInBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton optInBtn, @NonNull ConstraintLayout optInLayout,
      @NonNull MaterialButton proNotLowIncomeBtn, @NonNull ProgressBar quitForGoodProgress) {
    this.rootView = rootView;
    this.optInBtn = optInBtn;
    this.optInLayout = optInLayout;
    this.proNotLowIncomeBtn = proNotLowIncomeBtn;
    this.quitForGoodProgress = quitForGoodProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuitForGoodOptInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root proper layout params while leaving
    // attachment to the addView below.
    View root = inflater.inflate(R.layout.fragment_quit_for_good_opt_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuitForGoodOptInBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned ahead of each search so that breaking out leaves the failing ID in it; if
    // optInLayout is the first absent view, the two lookups after it are skipped.
    missingId: {
      id = R.id.optInBtn;
      MaterialButton optInBtn = ViewBindings.findChildViewById(rootView, id);
      if (optInBtn == null) {
        break missingId;
      }

      id = R.id.optInLayout;
      ConstraintLayout optInLayout = ViewBindings.findChildViewById(rootView, id);
      if (optInLayout == null) {
        break missingId;
      }

      id = R.id.proNotLowIncomeBtn;
      MaterialButton proNotLowIncomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (proNotLowIncomeBtn == null) {
        break missingId;
      }

      id = R.id.quitForGoodProgress;
      ProgressBar quitForGoodProgress = ViewBindings.findChildViewById(rootView, id);
      if (quitForGoodProgress == null) {
        break missingId;
      }

      // The root is cast only once all four children are found; a root of another class throws
      // ClassCastException here.
      return new FragmentQuitForGoodOptInBinding((ScrollView) rootView, optInBtn, optInLayout,
          proNotLowIncomeBtn, quitForGoodProgress);
    }
    // The message names the first view not found by its full resource name, for example ending
    // with id/quitForGoodProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
