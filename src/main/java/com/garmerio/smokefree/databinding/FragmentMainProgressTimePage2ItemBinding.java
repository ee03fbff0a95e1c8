/*
 * Holds a page item's LinearLayout root, a divider and two text views. The class has no inflate or
 * bind, so callers find the views themselves and pass them to the constructor, which stores them
 * as given.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentMainProgressTimePage2ItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class can be passed as the divider.
   */
  @NonNull
  public final View timePageDivider;

  @NonNull
  public final TextView timePageFirstText;

  @NonNull
  public final TextView timePageSecondText;

  public FragmentMainProgressTimePage2ItemBinding(@NonNull LinearLayout rootView,
      @NonNull View timePageDivider, @NonNull TextView timePageFirstText,
      @NonNull TextView timePageSecondText) {
    this.rootView = rootView;
    this.timePageDivider = timePageDivider;
    this.timePageFirstText = timePageFirstText;
    this.timePageSecondText = timePageSecondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
