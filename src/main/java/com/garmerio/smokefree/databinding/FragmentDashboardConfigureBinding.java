/*
 * Holds a ScrollView root with a TextView dashboardInactiveSection, a RecyclerView
 * dashboardOrderRecycler and a SwitchMaterial toggle, all supplied through the constructor. No
 * bind or inflate is defined here, so the creator must find each view first.
 */
package com.garmerio.smokefree.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentDashboardConfigureBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dashboardInactiveSection;

  @NonNull
  public final RecyclerView dashboardOrderRecycler;

  @NonNull
  public final SwitchMaterial dashboardWofToggle;

  public FragmentDashboardConfigureBinding(@NonNull ScrollView rootView,
      @NonNull TextView dashboardInactiveSection,
      @NonNull RecyclerView dashboardOrderRecycler,
      @NonNull SwitchMaterial dashboardWofToggle) {
    this.rootView = rootView;
    this.dashboardInactiveSection = dashboardInactiveSection;
    this.dashboardOrderRecycler = dashboardOrderRecycler;
    this.dashboardWofToggle = dashboardWofToggle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
