/*
 * Inflates or binds the country setup screen: a NestedScrollView root with a country dropdown and
 * a select button. The constructor is private, so inflate and bind are the only ways to get an
 * instance. bind throws a NullPointerException naming the first of the two IDs it cannot find.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class FragmentCountrySetupBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialAutoCompleteTextView countryListDropdown;

  @NonNull
  public final MaterialButton selectCountryBtn;

  private FragmentCountrySetupBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialAutoCompleteTextView countryListDropdown,
      @NonNull MaterialButton selectCountryBtn) {
    this.rootView = rootView;
    this.countryListDropdown = countryListDropdown;
    this.selectCountryBtn = selectCountryBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountrySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true it must be
    // non-null, and the view is added before bind runs, so a missing child leaves the view
    // attached to parent.
    View root = inflater.inflate(R.layout.fragment_country_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountrySetupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The dropdown is checked first, so a layout missing both views reports countryListDropdown.
      id = R.id.countryListDropdown;
      MaterialAutoCompleteTextView countryListDropdown = ViewBindings.findChildViewById(rootView, id);
      if (countryListDropdown == null) {
        break missingId;
      }

      id = R.id.selectCountryBtn;
      MaterialButton selectCountryBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryBtn == null) {
        break missingId;
      }

      // The NestedScrollView cast follows both lookups, so a root of another type fails here with
      // ClassCastException.
      return new FragmentCountrySetupBinding((NestedScrollView) rootView, countryListDropdown,
          selectCountryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
