/*
 * Inflates or binds a title layout with a ConstraintLayout root, an ImageView and a TextView. The
 * root field is public here, as well as being returned by getRoot.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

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

  @NonNull
  public static FragmentMainBadgesTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view equal to the layout root; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_main_badges_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMainBadgesTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.proLock;
      // proLock is checked first, so a layout missing both children reports proLock.
      ImageView proLock = ViewBindings.findChildViewById(rootView, id);
      if (proLock == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or it throws ClassCastException.
      return new FragmentMainBadgesTitleBinding((ConstraintLayout) rootView, proLock, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
