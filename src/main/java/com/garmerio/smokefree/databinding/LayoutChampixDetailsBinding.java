/*
 * Binds a layout whose root is a ConstraintLayout to its checkbox and icon children, so callers
 * reach them as fields instead of looking them up. The static bind method is the only way to build
 * an instance: it finds each child by id and passes the cast root and both views to the private
 * constructor.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class LayoutChampixDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView icon;

  private LayoutChampixDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChampixDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break at the first lookup that returns null, and id still
    // holds the id that failed. For example, when checkbox is found but icon is not, id equals
    // R.id.icon and the message names that entry.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException even when both children exist.
      return new LayoutChampixDetailsBinding((ConstraintLayout) rootView, checkbox, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
