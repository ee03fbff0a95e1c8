package com.garmerio.smokefree.databinding;

import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs badgeContainer with healthBadgeText under a private ScrollView root that callers obtain
 * through getRoot().
 */
public final class FragmentMainBadgesShareBinding implements ViewBinding {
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
}
