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

/**
 * Root and recyclerHealth are both RecyclerView fields. Callers reach the root only through
 * getRoot(), since that field is private.
 */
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
    View root = inflater.inflate(R.layout.fragment_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerHealth;
      RecyclerView recyclerHealth = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHealth == null) {
        break missingId;
      }

      return new FragmentHealthBinding((RecyclerView) rootView, recyclerHealth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
