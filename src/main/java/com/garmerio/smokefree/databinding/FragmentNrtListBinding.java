/*
 * Wraps a layout whose root is itself a RecyclerView, so bind does no child lookups and only
 * checks and casts the root.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentNrtListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentNrtListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNrtListBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is caught here with an explicit
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentNrtListBinding((RecyclerView) rootView);
  }
}
