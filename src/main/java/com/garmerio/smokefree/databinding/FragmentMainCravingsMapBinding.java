package com.garmerio.smokefree.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.osmdroid.views.MapView;

/**
 * Holds the osmdroid MapView inside a public RelativeLayout root.
 */
public final class FragmentMainCravingsMapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MapView fragmentMainMapView;

  public FragmentMainCravingsMapBinding(@NonNull RelativeLayout rootView,
      @NonNull MapView fragmentMainMapView) {
    this.rootView = rootView;
    this.fragmentMainMapView = fragmentMainMapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
