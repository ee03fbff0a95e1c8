/*
 * Binds the NRT settings page: a NestedScrollView root holding a close icon and three text views.
 * inflate builds it from R.layout.fragment_settings_nrt and calls bind, which finds each child by
 * ID in order, then casts the root and stores it. The first ID not found ends bind with a
 * NullPointerException that names it.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentSettingsNrtBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * nrt1 to nrt3 are resolved in numeric order, so when several are missing the lowest-numbered
   * one is reported.
   */
  @NonNull
  public final TextView nrt1;

  @NonNull
  public final TextView nrt2;

  @NonNull
  public final TextView nrt3;

  public FragmentSettingsNrtBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView closeBtn, @NonNull TextView nrt1, @NonNull TextView nrt2,
      @NonNull TextView nrt3) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.nrt1 = nrt1;
    this.nrt2 = nrt2;
    this.nrt3 = nrt3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsNrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches the root when asked and
    // needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.fragment_settings_nrt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsNrtBinding bind(@NonNull View rootView) {
    int id;
    // Each search first stores its ID, so a break leaves id on the view that failed; if close_btn
    // is absent, none of the three text views is searched.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.nrt1;
      TextView nrt1 = ViewBindings.findChildViewById(rootView, id);
      if (nrt1 == null) {
        break missingId;
      }

      id = R.id.nrt2;
      TextView nrt2 = ViewBindings.findChildViewById(rootView, id);
      if (nrt2 == null) {
        break missingId;
      }

      id = R.id.nrt3;
      TextView nrt3 = ViewBindings.findChildViewById(rootView, id);
      if (nrt3 == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after all four
      // children have been found.
      return new FragmentSettingsNrtBinding((NestedScrollView) rootView, closeBtn, nrt1, nrt2,
          nrt3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
