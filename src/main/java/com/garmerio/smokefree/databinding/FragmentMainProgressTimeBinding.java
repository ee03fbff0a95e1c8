package com.garmerio.smokefree.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

/**
 * rootView is private and separate from the public progressTimeRoot. Both are ConstraintLayouts
 * from separate arguments, and getRoot returns rootView, never progressTimeRoot.
 */
public final class FragmentMainProgressTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator progressTimeIndicator;

  @NonNull
  public final ConstraintLayout progressTimeRoot;

  @NonNull
  public final TextView progressTimeTitle;

  @NonNull
  public final ViewPager progressTimeViewpager;

  /**
   * The indicator and the view pager are passed separately. Nothing in this class links one to the
   * other.
   */
  public FragmentMainProgressTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator progressTimeIndicator,
      @NonNull ConstraintLayout progressTimeRoot, @NonNull TextView progressTimeTitle,
      @NonNull ViewPager progressTimeViewpager) {
    this.rootView = rootView;
    this.progressTimeIndicator = progressTimeIndicator;
    this.progressTimeRoot = progressTimeRoot;
    this.progressTimeTitle = progressTimeTitle;
    this.progressTimeViewpager = progressTimeViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
