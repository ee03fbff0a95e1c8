/*
 * Inflates or binds the empty-state layout for cravings: a ConstraintLayout root holding a
 * MaterialButton, two MaterialTextViews and an ImageView. bind checks the four children in the
 * order cravingsEmptyAdd, cravingsEmptyDescription, cravingsEmptyImage, cravingsEmptyTitle. It
 * either builds the binding or throws with the resource name of the first one missing. inflate
 * always goes through bind, after optionally attaching the new view to parent.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMainCravingsEmptyBinding implements ViewBinding {
  /**
   * Private; read only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cravingsEmptyAdd;

  @NonNull
  public final MaterialTextView cravingsEmptyDescription;

  @NonNull
  public final ImageView cravingsEmptyImage;

  @NonNull
  public final MaterialTextView cravingsEmptyTitle;

  /**
   * Stores its arguments unchecked; only bind guarantees they are non-null.
   */
  public FragmentMainCravingsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cravingsEmptyAdd,
      @NonNull MaterialTextView cravingsEmptyDescription, @NonNull ImageView cravingsEmptyImage,
      @NonNull MaterialTextView cravingsEmptyTitle) {
    this.rootView = rootView;
    this.cravingsEmptyAdd = cravingsEmptyAdd;
    this.cravingsEmptyDescription = cravingsEmptyDescription;
    this.cravingsEmptyImage = cravingsEmptyImage;
    this.cravingsEmptyTitle = cravingsEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCravingsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ConstraintLayout itself rather than parent,
    // which bind relies on for its cast.
    View root = inflater.inflate(R.layout.fragment_main_cravings_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCravingsEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The order here, not the layout's order, decides which missing id is reported: without both
    // the image and the title, the message names cravingsEmptyImage.
    missingId: {
      id = R.id.cravingsEmptyAdd;
      MaterialButton cravingsEmptyAdd = ViewBindings.findChildViewById(rootView, id);
      if (cravingsEmptyAdd == null) {
        break missingId;
      }

      id = R.id.cravingsEmptyDescription;
      MaterialTextView cravingsEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (cravingsEmptyDescription == null) {
        break missingId;
      }

      id = R.id.cravingsEmptyImage;
      ImageView cravingsEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (cravingsEmptyImage == null) {
        break missingId;
      }

      id = R.id.cravingsEmptyTitle;
      MaterialTextView cravingsEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (cravingsEmptyTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMainCravingsEmptyBinding((ConstraintLayout) rootView, cravingsEmptyAdd,
          cravingsEmptyDescription, cravingsEmptyImage, cravingsEmptyTitle);
    }
    // Example message when only the title is absent: "Missing required view with ID:
    // <package>:id/cravingsEmptyTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
