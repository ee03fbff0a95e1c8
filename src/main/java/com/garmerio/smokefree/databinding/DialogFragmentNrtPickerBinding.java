/*
 * Binds the nrt picker dialog layout, whose LinearLayout root holds one RecyclerView, either by
 * inflating the layout or from an existing root.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class DialogFragmentNrtPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView nrtPickerRecyclerview;

  /**
   * Public, so callers can pair a root and a list directly, without the id check.
   */
  public DialogFragmentNrtPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView nrtPickerRecyclerview) {
    this.rootView = rootView;
    this.nrtPickerRecyclerview = nrtPickerRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNrtPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root rather than parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_nrt_picker, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNrtPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nrtPickerRecyclerview;
      // findChildViewById looks only beneath rootView, so the list must be a descendant, not the
      // root itself.
      RecyclerView nrtPickerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (nrtPickerRecyclerview == null) {
        break missingId;
      }

      return new DialogFragmentNrtPickerBinding((LinearLayout) rootView, nrtPickerRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
