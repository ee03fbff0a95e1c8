/*
 * Inflates or binds a layout with a RelativeLayout root and one osmdroid MapView, and throws with
 * the map's resource name if it is not found beneath the root.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

import org.osmdroid.views.MapView;

public final class FragmentMainCravingsMapBinding implements ViewBinding {
  /**
   * Public; the same RelativeLayout that getRoot returns.
   */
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

  @NonNull
  public static FragmentMainCravingsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the RelativeLayout itself.
    View root = inflater.inflate(R.layout.fragment_main_cravings_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCravingsMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentMainMapView;
      // A view of another class at this id fails with ClassCastException instead of the missing-id
      // exception.
      MapView fragmentMainMapView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainMapView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, or the cast throws.
      return new FragmentMainCravingsMapBinding((RelativeLayout) rootView, fragmentMainMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
