/*
 * Binds a dropdown layout made of a title button and a content text inside a LinearLayout root,
 * and can also inflate that layout itself.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class CustomViewDropdownTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTitle;

  @NonNull
  public final TextView txtContent;

  /**
   * Public, so code outside bind can build an instance from views it already holds, with no id
   * checks.
   */
  public CustomViewDropdownTextBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnTitle, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.btnTitle = btnTitle;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewDropdownTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and it returns
    // the new root instead of parent, which is what bind needs.
    View root = inflater.inflate(R.layout.custom_view_dropdown_text, parent, false);
    // parent is nullable, but it must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewDropdownTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnTitle;
      MaterialButton btnTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnTitle == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new CustomViewDropdownTextBinding((LinearLayout) rootView, btnTitle, txtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
