/*
 * Inflates or binds the badge layout, whose root is the RecyclerView itself, so the same view is
 * stored as both the root and recycler.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentMainBadgeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  public FragmentMainBadgeBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the inflater build layout params from it; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_main_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is never looked up; it only names the view in the exception message.
      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView;
      // Casting a non-null view never yields null, so a non-null root of the right type always
      // reaches the return.
      if (recycler == null) {
        break missingId;
      }

      // A root that is not a RecyclerView has already failed at the earlier cast with
      // ClassCastException.
      return new FragmentMainBadgeBinding((RecyclerView) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
