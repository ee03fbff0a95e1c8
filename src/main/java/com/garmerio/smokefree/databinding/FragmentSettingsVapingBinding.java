/*
 * Binds the vaping settings page: a NestedScrollView root with a close icon and three text views.
 * inflate builds the tree from R.layout.fragment_settings_vaping and hands it to bind, which
 * resolves the four IDs in order, casts the root and keeps it both in the public rootView field
 * and as getRoot's result. A missing ID ends bind with a NullPointerException carrying its
 * resource name.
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

public final class FragmentSettingsVapingBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * vaping1 to vaping3 are looked up in numeric order, so if vaping2 and vaping3 are both missing
   * the message names vaping2.
   */
  @NonNull
  public final TextView vaping1;

  @NonNull
  public final TextView vaping2;

  @NonNull
  public final TextView vaping3;

  public FragmentSettingsVapingBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView closeBtn, @NonNull TextView vaping1, @NonNull TextView vaping2,
      @NonNull TextView vaping3) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.vaping1 = vaping1;
    this.vaping2 = vaping2;
    this.vaping3 = vaping3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsVapingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params;
    // attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.fragment_settings_vaping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsVapingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so leaving the block early keeps the first failing ID; when
    // vaping1 is absent, vaping2 and vaping3 are never searched.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.vaping1;
      TextView vaping1 = ViewBindings.findChildViewById(rootView, id);
      if (vaping1 == null) {
        break missingId;
      }

      id = R.id.vaping2;
      TextView vaping2 = ViewBindings.findChildViewById(rootView, id);
      if (vaping2 == null) {
        break missingId;
      }

      id = R.id.vaping3;
      TextView vaping3 = ViewBindings.findChildViewById(rootView, id);
      if (vaping3 == null) {
        break missingId;
      }

      // The cast follows all four lookups, so a wrong root class throws ClassCastException rather
      // than reporting a missing view.
      return new FragmentSettingsVapingBinding((NestedScrollView) rootView, closeBtn, vaping1,
          vaping2, vaping3);
    }
    // getResourceName expands the failing ID so the message ends with a name such as id/vaping3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
