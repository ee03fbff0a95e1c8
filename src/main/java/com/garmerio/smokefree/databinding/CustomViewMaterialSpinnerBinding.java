/*
 * Binds a spinner layout made of a dropdown text view and its text input container under a
 * LinearLayout root, either by inflating the layout or from an existing root.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class CustomViewMaterialSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView smokingDataSpinner;

  @NonNull
  public final TextInputLayout smokingDataSpinnerContainer;

  /**
   * Public constructor, so instances can also be built from views already at hand, skipping the
   * checks in bind.
   */
  public CustomViewMaterialSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialAutoCompleteTextView smokingDataSpinner,
      @NonNull TextInputLayout smokingDataSpinnerContainer) {
    this.rootView = rootView;
    this.smokingDataSpinner = smokingDataSpinner;
    this.smokingDataSpinnerContainer = smokingDataSpinnerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewMaterialSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps parent's layout params while returning the inflated root, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.custom_view_material_spinner, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewMaterialSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if both ids are absent, the error names smokingDataSpinner, because it is looked
      // up before the container.
      id = R.id.smokingDataSpinner;
      MaterialAutoCompleteTextView smokingDataSpinner = ViewBindings.findChildViewById(rootView, id);
      if (smokingDataSpinner == null) {
        break missingId;
      }

      id = R.id.smokingDataSpinnerContainer;
      TextInputLayout smokingDataSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (smokingDataSpinnerContainer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast runs only after both children are found.
      return new CustomViewMaterialSpinnerBinding((LinearLayout) rootView, smokingDataSpinner,
          smokingDataSpinnerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
