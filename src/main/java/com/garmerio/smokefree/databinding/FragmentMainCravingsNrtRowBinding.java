/*
 * Inflates or binds a row with a ConstraintLayout root and one MaterialButton, and throws with the
 * button's resource name when it is missing.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMainCravingsNrtRowBinding implements ViewBinding {
  /**
   * Public; callers can use it directly or through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton nrtExploreBtn;

  public FragmentMainCravingsNrtRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton nrtExploreBtn) {
    this.rootView = rootView;
    this.nrtExploreBtn = nrtExploreBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCravingsNrtRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the row root; the optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_cravings_nrt_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing button throws with the row already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMainCravingsNrtRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nrtExploreBtn;
      MaterialButton nrtExploreBtn = ViewBindings.findChildViewById(rootView, id);
      if (nrtExploreBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMainCravingsNrtRowBinding((ConstraintLayout) rootView, nrtExploreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
