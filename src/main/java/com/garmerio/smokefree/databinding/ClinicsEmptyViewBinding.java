/*
 * Checks that a layout root contains eight required children, four text views and four guidelines,
 * then wraps only the root. bind does the checking and throws on the first absent id; the
 * resulting binding holds nothing but the root, so callers reach the children through getRoot. The
 * root is stored as a ViewGroup and returned unchanged by getRoot.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garmerio.smokefree.R;

public final class ClinicsEmptyViewBinding implements ViewBinding {
  /**
   * Declared as ViewGroup, so constructors taking different container classes can all store their
   * root here, and getRoot returns it without a cast.
   */
  @NonNull
  public final ViewGroup rootView;

  public ClinicsEmptyViewBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
  }

  public ClinicsEmptyViewBinding(@NonNull ViewGroup parent, @NonNull ViewGroup rootView) {
    this.rootView = rootView;
  }

  public ClinicsEmptyViewBinding(@NonNull TextInputLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ClinicsEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // The checks act as a layout assertion: each assigns id before its lookup so a break reports
    // the exact missing child, e.g. a tree without month_label fails with that name after the
    // first three checks pass.
    missingId: {
      id = R.id.country_label;
      TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.country_label_guideline;
      Guideline countryLabelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (countryLabelGuideline == null) {
        break missingId;
      }

      id = R.id.date_label_guideline;
      Guideline dateLabelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dateLabelGuideline == null) {
        break missingId;
      }

      id = R.id.month_label;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.month_label_guideline;
      Guideline monthLabelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (monthLabelGuideline == null) {
        break missingId;
      }

      id = R.id.name_guideline;
      TextView nameGuideline = ViewBindings.findChildViewById(rootView, id);
      if (nameGuideline == null) {
        break missingId;
      }

      id = R.id.name_label_guideline;
      Guideline nameLabelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelGuideline == null) {
        break missingId;
      }

      id = R.id.wall_of_fame_date;
      TextView wallOfFameDate = ViewBindings.findChildViewById(rootView, id);
      if (wallOfFameDate == null) {
        break missingId;
      }

      // Only this path creates a binding from bind; the cast requires the root to be a
      // ConstraintLayout even though the field type is ViewGroup.
      return new ClinicsEmptyViewBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }
}
