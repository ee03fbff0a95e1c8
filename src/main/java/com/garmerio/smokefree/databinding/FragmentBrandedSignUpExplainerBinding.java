/*
 * Binds a ScrollView root and the single Button stored as explainerFooterDescription, found by ID
 * beneath it.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentBrandedSignUpExplainerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as Button, so bind fails with ClassCastException if the view under this ID is some other
   * widget.
   */
  @NonNull
  public final Button explainerFooterDescription;

  public FragmentBrandedSignUpExplainerBinding(@NonNull ScrollView rootView,
      @NonNull Button explainerFooterDescription) {
    this.rootView = rootView;
    this.explainerFooterDescription = explainerFooterDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandedSignUpExplainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.explainerFooterDescription;
      Button explainerFooterDescription = ViewBindings.findChildViewById(rootView, id);
      if (explainerFooterDescription == null) {
        break missingId;
      }

      // The ScrollView cast comes only after the child is found, so a root of another type fails
      // here rather than with the missing-view error.
      return new FragmentBrandedSignUpExplainerBinding((ScrollView) rootView,
          explainerFooterDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
