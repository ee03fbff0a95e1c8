/*
 * Inflates or binds the badge-sharing layout: a ScrollView root holding a FrameLayout container
 * and a TextView. It throws with the name of the first of those two children it cannot find.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentMainBadgesShareBinding implements ViewBinding {
  /**
   * Private; the root is exposed through getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final TextView healthBadgeText;

  public FragmentMainBadgesShareBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout badgeContainer, @NonNull TextView healthBadgeText) {
    this.rootView = rootView;
    this.badgeContainer = badgeContainer;
    this.healthBadgeText = healthBadgeText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBadgesShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself, which bind
    // needs to cast; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_main_badges_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBadgesShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badgeContainer;
      // Lookup order decides the reported id: if both children are missing, the message names
      // badgeContainer.
      FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.healthBadgeText;
      TextView healthBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (healthBadgeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new FragmentMainBadgesShareBinding((ScrollView) rootView, badgeContainer,
          healthBadgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
