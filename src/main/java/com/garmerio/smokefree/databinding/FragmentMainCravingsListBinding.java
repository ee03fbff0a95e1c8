/*
 * Inflates or binds a layout with a ConstraintLayout root holding a FloatingActionButton and a
 * RecyclerView. bind checks the button first and the list second, and throws naming whichever is
 * missing first.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMainCravingsListBinding implements ViewBinding {
  /**
   * Private; callers use getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton cravingListFabAdd;

  @NonNull
  public final RecyclerView cravingsList;

  public FragmentMainCravingsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton cravingListFabAdd, @NonNull RecyclerView cravingsList) {
    this.rootView = rootView;
    this.cravingListFabAdd = cravingListFabAdd;
    this.cravingsList = cravingsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCravingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true it is added to parent before bind checks its
    // children.
    View root = inflater.inflate(R.layout.fragment_main_cravings_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCravingsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cravingListFabAdd;
      // If both children are missing, this check reports cravingListFabAdd and the list is never
      // searched.
      FloatingActionButton cravingListFabAdd = ViewBindings.findChildViewById(rootView, id);
      if (cravingListFabAdd == null) {
        break missingId;
      }

      id = R.id.cravingsList;
      RecyclerView cravingsList = ViewBindings.findChildViewById(rootView, id);
      if (cravingsList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentMainCravingsListBinding((ConstraintLayout) rootView, cravingListFabAdd,
          cravingsList);
    }
    // getResourceName resolves the id to its full name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
