/*
 * Wraps a layout whose root is itself a RecyclerView. inflate creates the view and uses the same
 * object both as the root and as the recycler field, with no lookup by ID.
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

public final class FragmentRecyclerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  public FragmentRecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.fragment_recycler, parent, false);
    // Rejects a null result before it would be stored in both non-null fields; the exception
    // message names rootView.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the recycler itself.
    RecyclerView recycler = (RecyclerView) root;

    // Both arguments are the same object, so rootView and recycler are interchangeable; this
    // inflate never attaches, so the caller adds getRoot() to a container itself, and a root that
    // is not a RecyclerView has already failed the cast above.
    return new FragmentRecyclerBinding(recycler, recycler);
  }
}
