/*
 * Binds a layout with a LinearLayout root to its kitaButton, a MaterialButton, through the static
 * bind method. The private constructor keeps the root for getRoot and exposes the button as a
 * final field.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutKitaExtensionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton kitaButton;

  private LayoutKitaExtensionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton kitaButton) {
    this.rootView = rootView;
    this.kitaButton = kitaButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKitaExtensionBinding bind(@NonNull View rootView) {
    int id = R.id.kitaButton;
    MaterialButton kitaButton = ViewBindings.findChildViewById(rootView, id);
    // Without the button, bind throws NullPointerException naming the missing view's resource
    // entry, and it does so before the root is cast.
    if (kitaButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutKitaExtensionBinding((LinearLayout) rootView, kitaButton);
  }
}
