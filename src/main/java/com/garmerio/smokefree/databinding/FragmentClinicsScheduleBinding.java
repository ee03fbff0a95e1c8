package com.garmerio.smokefree.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds the schedule pager, its tabs and a progress bar. scheduleLayout is a second
 * ConstraintLayout kept apart from the private root.
 */
public final class FragmentClinicsScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager clinicSchedulePager;

  @NonNull
  public final TabLayout clinicScheduleTabs;

  @NonNull
  public final ConstraintLayout scheduleLayout;

  @NonNull
  public final ProgressBar scheduleProgressBar;

  /**
   * The root and scheduleLayout share a type, so they must be passed in parameter order.
   */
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
}
