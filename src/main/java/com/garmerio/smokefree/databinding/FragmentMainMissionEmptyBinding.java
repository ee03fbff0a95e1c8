/*
 * Binds a layout with a ConstraintLayout root that holds one required text view,
 * noMissionAppearDate. Both inflate and bind return a binding only after that text view is found
 * beneath the root. If it is absent, bind throws a NullPointerException that carries the ID's
 * resource name.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentMainMissionEmptyBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView noMissionAppearDate;

  public FragmentMainMissionEmptyBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView noMissionAppearDate) {
    this.rootView = rootView;
    this.noMissionAppearDate = noMissionAppearDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMissionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root for bind. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_mission_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMissionEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noMissionAppearDate;
      TextView noMissionAppearDate = ViewBindings.findChildViewById(rootView, id);
      if (noMissionAppearDate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentMainMissionEmptyBinding((ConstraintLayout) rootView, noMissionAppearDate);
    }
    // With a single lookup, id here can only be R.id.noMissionAppearDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
