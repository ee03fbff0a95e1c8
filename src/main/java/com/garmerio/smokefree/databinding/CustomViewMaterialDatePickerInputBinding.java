/*
 * Binds a date input layout made of a text input layout, its edit text and a separate view under
 * one ConstraintLayout root, either from an existing root or by inflating the layout.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CustomViewMaterialDatePickerInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout materialDatePickerInput;

  /**
   * Declared as plain View, so whatever view type carries this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View materialDatePickerInputClick;

  @NonNull
  public final TextInputEditText materialDatePickerInputDate;

  /**
   * Public, so callers can also assemble an instance directly, without the id checks in bind.
   */
  public CustomViewMaterialDatePickerInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout materialDatePickerInput, @NonNull View materialDatePickerInputClick,
      @NonNull TextInputEditText materialDatePickerInputDate) {
    this.rootView = rootView;
    this.materialDatePickerInput = materialDatePickerInput;
    this.materialDatePickerInputClick = materialDatePickerInputClick;
    this.materialDatePickerInputDate = materialDatePickerInputDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewMaterialDatePickerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens separately below, so the returned
    // view is the inflated root itself.
    View root = inflater.inflate(R.layout.custom_view_material_date_picker_input, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewMaterialDatePickerInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order input layout, click view, date field; if several are missing, the
      // first in that order is named.
      id = R.id.materialDatePickerInput;
      TextInputLayout materialDatePickerInput = ViewBindings.findChildViewById(rootView, id);
      if (materialDatePickerInput == null) {
        break missingId;
      }

      id = R.id.materialDatePickerInputClick;
      View materialDatePickerInputClick = ViewBindings.findChildViewById(rootView, id);
      if (materialDatePickerInputClick == null) {
        break missingId;
      }

      id = R.id.materialDatePickerInputDate;
      TextInputEditText materialDatePickerInputDate = ViewBindings.findChildViewById(rootView, id);
      if (materialDatePickerInputDate == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a mismatched root type throws ClassCastException
      // only after all children were found.
      return new CustomViewMaterialDatePickerInputBinding((ConstraintLayout) rootView,
          materialDatePickerInput, materialDatePickerInputClick, materialDatePickerInputDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
