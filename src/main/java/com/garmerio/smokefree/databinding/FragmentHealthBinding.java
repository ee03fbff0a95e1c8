/*
 * Inflates or binds the health layout, whose root view is itself a RecyclerView. No child lookup
 * happens, so binding can fail only on a null or wrongly typed root.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garmerio.smokefree.R;

public final class FragmentHealthBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerHealth;

  public FragmentHealthBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerHealth) {
    this.rootView = rootView;
    this.recyclerHealth = recyclerHealth;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so when attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.fragment_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBinding bind(@NonNull View rootView) {
    // An explicit check is needed because the @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root is the list itself, so both fields hold it.
    RecyclerView recyclerHealth = (RecyclerView) rootView;
    // Throws ClassCastException if a view other than a RecyclerView is passed in.
    return new FragmentHealthBinding((RecyclerView) rootView, recyclerHealth);
  }

}
