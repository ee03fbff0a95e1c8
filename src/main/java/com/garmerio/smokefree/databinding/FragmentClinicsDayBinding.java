/*
 * Binds a RecyclerView root and a second RecyclerView found by ID among its descendants.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentClinicsDayBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Found by ID below the root, so it is a different view from the root RecyclerView that getRoot
   * returns.
   */
  @NonNull
  public final RecyclerView recyclerClinicDay;

  public FragmentClinicsDayBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerClinicDay) {
    this.rootView = rootView;
    this.recyclerClinicDay = recyclerClinicDay;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClinicsDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerClinicDay;
      RecyclerView recyclerClinicDay = ViewBindings.findChildViewById(rootView, id);
      if (recyclerClinicDay == null) {
        break missingId;
      }

      // The root is cast to RecyclerView only after the child is found; a root of another type
      // fails with ClassCastException.
      return new FragmentClinicsDayBinding((RecyclerView) rootView, recyclerClinicDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
