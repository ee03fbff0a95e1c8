/*
 * Binds an existing progress-time view tree: a page indicator, an inner ConstraintLayout, a title
 * and a ViewPager under a ConstraintLayout root. There is no inflate, so callers inflate the
 * layout elsewhere and pass its root to bind. bind resolves the four children in a fixed order and
 * throws on the first missing ID.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garmerio.smokefree.R;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentMainProgressTimeBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot, unlike the public child fields.
   */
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

  @NonNull
  public static FragmentMainProgressTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressTimeIndicator;
      CircleIndicator progressTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressTimeIndicator == null) {
        break missingId;
      }

      id = R.id.progressTimeRoot;
      // Found among rootView's descendants, so this is a ConstraintLayout nested inside rootView
      // rather than rootView itself.
      ConstraintLayout progressTimeRoot = ViewBindings.findChildViewById(rootView, id);
      if (progressTimeRoot == null) {
        break missingId;
      }

      id = R.id.progressTimeTitle;
      TextView progressTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTimeTitle == null) {
        break missingId;
      }

      id = R.id.progressTimeViewpager;
      // Checked last. If the pager and an earlier view are both absent, the earlier one is
      // reported, because the first break ends the search.
      ViewPager progressTimeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (progressTimeViewpager == null) {
        break missingId;
      }

      // Reached only when all four views exist. A root of another class throws ClassCastException
      // here.
      return new FragmentMainProgressTimeBinding((ConstraintLayout) rootView, progressTimeIndicator,
          progressTimeRoot, progressTimeTitle, progressTimeViewpager);
    }
    // getResourceName renders the failing int ID as package:type/entry text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
