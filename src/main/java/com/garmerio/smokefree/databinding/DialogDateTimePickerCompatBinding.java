/*
 * Inflates the date and time picker dialog layout and binds its cancel and OK buttons, its
 * DatePicker, its TimePickerCompat and its title. inflate is the only factory in this class. It
 * does the ID lookups itself instead of calling a bind method, and it never attaches the new view
 * to the parent. Every ID it looks up is required: the first one absent stops the search and
 * raises a NullPointerException naming it.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.custom.views.TimePickerCompat;

public final class DialogDateTimePickerCompatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton datePickerCompatCancel;

  @NonNull
  public final DatePicker datePickerCompatDate;

  @NonNull
  public final MaterialButton datePickerCompatOk;

  @NonNull
  public final TimePickerCompat datePickerCompatTime;

  @NonNull
  public final MaterialTextView datePickerCompatTitle;

  public DialogDateTimePickerCompatBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton datePickerCompatCancel, @NonNull DatePicker datePickerCompatDate,
      @NonNull MaterialButton datePickerCompatOk, @NonNull TimePickerCompat datePickerCompatTime,
      @NonNull MaterialTextView datePickerCompatTitle) {
    this.rootView = rootView;
    this.datePickerCompatCancel = datePickerCompatCancel;
    this.datePickerCompatDate = datePickerCompatDate;
    this.datePickerCompatOk = datePickerCompatOk;
    this.datePickerCompatTime = datePickerCompatTime;
    this.datePickerCompatTitle = datePickerCompatTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateTimePickerCompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Because attachToRoot is false, parent, when given, only supplies layout parameters for the
    // new root, and adding the view to a hierarchy is left to the caller; a null parent is
    // accepted.
    View rootView = inflater.inflate(R.layout.dialog_date_time_picker_compat, parent, false);
    // Set just before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.date_picker_compat_barrier;
      Barrier datePickerCompatBarrier = ViewBindings.findChildViewById(rootView, id);
      if (datePickerCompatBarrier == null) {
        break missingId;
      }

      id = R.id.date_picker_compat_cancel;
      MaterialButton datePickerCompatCancel = ViewBindings.findChildViewById(rootView, id);
      if (datePickerCompatCancel == null) {
        break missingId;
      }

      id = R.id.date_picker_compat_date;
      DatePicker datePickerCompatDate = ViewBindings.findChildViewById(rootView, id);
      if (datePickerCompatDate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout midway through the lookups, so a root of another type
      // fails here with ClassCastException after the first lookups have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.date_picker_compat_ok;
      MaterialButton datePickerCompatOk = ViewBindings.findChildViewById(rootView, id);
      if (datePickerCompatOk == null) {
        break missingId;
      }

      id = R.id.date_picker_compat_time;
      TimePickerCompat datePickerCompatTime = ViewBindings.findChildViewById(rootView, id);
      if (datePickerCompatTime == null) {
        break missingId;
      }

      id = R.id.date_picker_compat_title;
      MaterialTextView datePickerCompatTitle = ViewBindings.findChildViewById(rootView, id);
      if (datePickerCompatTitle == null) {
        break missingId;
      }

      id = R.id.drag_indicator;
      View dragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dragIndicator == null) {
        break missingId;
      }

      // Returned only when every lookup in the block has succeeded; the cast container, not the
      // raw inflated view, becomes the root.
      return new DialogDateTimePickerCompatBinding(container,
          datePickerCompatCancel, datePickerCompatDate, datePickerCompatOk, datePickerCompatTime,
          datePickerCompatTitle);
    }
    // This gives the full resource name, for example
    // "com.garmerio.smokefree:id/date_picker_compat_ok".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required ID therefore surfaces at runtime, during inflate, as a
    // NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
