/*
 * Binds a layout with a LinearLayout root to its single changeQuitDateButton, a MaterialButton.
 * bind looks the button up under the given root, and only when it is found does it cast the root
 * and build the binding through the private constructor.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutChangeQuitDateExtensionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton changeQuitDateButton;

  private LayoutChangeQuitDateExtensionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton changeQuitDateButton) {
    this.rootView = rootView;
    this.changeQuitDateButton = changeQuitDateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeQuitDateExtensionBinding bind(@NonNull View rootView) {
    int id = R.id.changeQuitDateButton;
    MaterialButton changeQuitDateButton = ViewBindings.findChildViewById(rootView, id);
    // A missing button throws NullPointerException whose message carries the button's full
    // resource name from getResourceName, not the numeric id.
    if (changeQuitDateButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutChangeQuitDateExtensionBinding((LinearLayout) rootView, changeQuitDateButton);
  }
}
