/*
 * Binds a LinearLayout root and the single RecyclerView found by ID beneath it; bind is the only
 * factory, so callers inflate the layout themselves.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentCoachMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView coachMenuRecycler;

  public FragmentCoachMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView coachMenuRecycler) {
    this.rootView = rootView;
    this.coachMenuRecycler = coachMenuRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coachMenuRecycler;
      // If no descendant carries this ID, the lookup returns null and the break leads to the
      // NullPointerException below.
      RecyclerView coachMenuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (coachMenuRecycler == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the child is found, so a root of another type fails here
      // with ClassCastException.
      return new FragmentCoachMenuBinding((LinearLayout) rootView, coachMenuRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
