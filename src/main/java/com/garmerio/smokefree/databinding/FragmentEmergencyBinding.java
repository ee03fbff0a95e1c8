/*
 * Binds an emergency screen layout with a close image and a RecyclerView help menu under a
 * LinearLayout root, either by inflating the layout or from an existing root.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentEmergencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView emergencyHelpMenu;

  /**
   * Public, so an instance can be built from views already found, bypassing the checks in bind.
   */
  public FragmentEmergencyBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull RecyclerView emergencyHelpMenu) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.emergencyHelpMenu = emergencyHelpMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, while parent still sets its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_emergency, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmergencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close_btn is checked first, so if both views are missing, the error names close_btn.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.emergencyHelpMenu;
      RecyclerView emergencyHelpMenu = ViewBindings.findChildViewById(rootView, id);
      if (emergencyHelpMenu == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both children are found; another root type
      // throws ClassCastException.
      return new FragmentEmergencyBinding((LinearLayout) rootView, closeBtn, emergencyHelpMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
