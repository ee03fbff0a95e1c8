package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike several sibling bindings, rootView is public here, so callers may read it directly as
 * well as through getRoot().
 */
public final class FragmentMainBadgesTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView proLock;

  @NonNull
  public final TextView titleText;

  public FragmentMainBadgesTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView proLock, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.proLock = proLock;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
