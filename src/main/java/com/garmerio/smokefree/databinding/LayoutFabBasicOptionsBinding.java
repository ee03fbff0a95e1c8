/*
 * Binds a layout with a ConstraintLayout root to four views: the extended floating action buttons
 * fab_add_craving and fab_add_diary, the fab_basic button and the fab_basic_options container.
 * bind finds them in that order and passes all four, with the cast root, to the private
 * constructor. Every field is final and set once from a successful lookup.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutFabBasicOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * fabAddCraving and fabAddDiary are ExtendedFloatingActionButton while fabBasic is a plain
   * FloatingActionButton, so a layout view of a different class fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final ExtendedFloatingActionButton fabAddCraving;

  @NonNull
  public final ExtendedFloatingActionButton fabAddDiary;

  @NonNull
  public final FloatingActionButton fabBasic;

  @NonNull
  public final LinearLayout fabBasicOptions;

  private LayoutFabBasicOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton fabAddCraving,
      @NonNull ExtendedFloatingActionButton fabAddDiary, @NonNull FloatingActionButton fabBasic,
      @NonNull LinearLayout fabBasicOptions) {
    this.rootView = rootView;
    this.fabAddCraving = fabAddCraving;
    this.fabAddDiary = fabAddDiary;
    this.fabBasic = fabBasic;
    this.fabBasicOptions = fabBasicOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFabBasicOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing view is reported. If fab_add_diary and fab_basic are both absent, the
    // break after the diary lookup leaves id at R.id.fab_add_diary and the remaining lookups never
    // run.
    missingId: {
      id = R.id.fab_add_craving;
      ExtendedFloatingActionButton fabAddCraving = ViewBindings.findChildViewById(rootView, id);
      if (fabAddCraving == null) {
        break missingId;
      }

      id = R.id.fab_add_diary;
      ExtendedFloatingActionButton fabAddDiary = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDiary == null) {
        break missingId;
      }

      id = R.id.fab_basic;
      FloatingActionButton fabBasic = ViewBindings.findChildViewById(rootView, id);
      if (fabBasic == null) {
        break missingId;
      }

      id = R.id.fab_basic_options;
      LinearLayout fabBasicOptions = ViewBindings.findChildViewById(rootView, id);
      if (fabBasicOptions == null) {
        break missingId;
      }

      return new LayoutFabBasicOptionsBinding((ConstraintLayout) rootView, fabAddCraving,
          fabAddDiary, fabBasic, fabBasicOptions);
    }
    // getResourceName gives the name in package:type/entry form, and that name is what the message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
