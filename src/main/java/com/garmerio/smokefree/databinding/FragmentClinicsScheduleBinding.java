/*
 * Inflates or binds the clinic schedule screen: a ViewPager with its TabLayout, an inner
 * ConstraintLayout and a progress bar, all under a ConstraintLayout root. inflate creates the view
 * detached, adds it to parent only when attachToParent is true, and then hands it to bind. bind
 * finds the four children by ID in a fixed order and throws a NullPointerException naming the
 * first one absent.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garmerio.smokefree.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentClinicsScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager clinicSchedulePager;

  @NonNull
  public final TabLayout clinicScheduleTabs;

  /**
   * An inner ConstraintLayout found by ID below the root, distinct from the private rootView.
   */
  @NonNull
  public final ConstraintLayout scheduleLayout;

  @NonNull
  public final ProgressBar scheduleProgressBar;

  public FragmentClinicsScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager clinicSchedulePager, @NonNull TabLayout clinicScheduleTabs,
      @NonNull ConstraintLayout scheduleLayout, @NonNull ProgressBar scheduleProgressBar) {
    this.rootView = rootView;
    this.clinicSchedulePager = clinicSchedulePager;
    this.clinicScheduleTabs = clinicScheduleTabs;
    this.scheduleLayout = scheduleLayout;
    this.scheduleProgressBar = scheduleProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClinicsScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; it may be null unless attachToParent is true,
    // when addView is called on it.
    View root = inflater.inflate(R.layout.fragment_clinics_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClinicsScheduleBinding bind(@NonNull View rootView) {
    // Holds the ID under search so that after a break the message names the missing view; for
    // example, a layout without the tabs ends with id set to R.id.clinicScheduleTabs.
    int id;
    missingId: {
      id = R.id.clinicSchedulePager;
      ViewPager clinicSchedulePager = ViewBindings.findChildViewById(rootView, id);
      if (clinicSchedulePager == null) {
        break missingId;
      }

      id = R.id.clinicScheduleTabs;
      TabLayout clinicScheduleTabs = ViewBindings.findChildViewById(rootView, id);
      if (clinicScheduleTabs == null) {
        break missingId;
      }

      id = R.id.scheduleLayout;
      ConstraintLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.scheduleProgressBar;
      ProgressBar scheduleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (scheduleProgressBar == null) {
        break missingId;
      }

      // The root cast follows all four lookups, so a root of another type fails with
      // ClassCastException only at this point.
      return new FragmentClinicsScheduleBinding((ConstraintLayout) rootView, clinicSchedulePager,
          clinicScheduleTabs, scheduleLayout, scheduleProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
