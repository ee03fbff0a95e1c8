/*
 * Binds the mission-rating layout: a confirm button and a SeekBar under a private ConstraintLayout
 * root. There is no inflate, so callers inflate the layout elsewhere and pass its root to bind.
 * bind finds the two children in order and throws a NullPointerException naming the first missing
 * ID.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMissionRateBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final MaterialButton rateMissionConfirm;

  @NonNull public final SeekBar rateMissionRate;

  public FragmentMissionRateBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialButton rateMissionConfirm,
      @NonNull SeekBar rateMissionRate) {
    this.rootView = rootView;
    this.rateMissionConfirm = rateMissionConfirm;
    this.rateMissionRate = rateMissionRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionRateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rateMissionConfirm;
      // The button is looked up before the SeekBar. If both are absent, the error names the
      // button.
      MaterialButton rateMissionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rateMissionConfirm == null) {
        break missingId;
      }

      id = R.id.rateMissionRate;
      SeekBar rateMissionRate = ViewBindings.findChildViewById(rootView, id);
      if (rateMissionRate == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException after both lookups
      // succeed.
      return new FragmentMissionRateBinding((ConstraintLayout) rootView, rateMissionConfirm,
          rateMissionRate);
    }
    // id still holds the failing ID, which getResourceName turns into package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
