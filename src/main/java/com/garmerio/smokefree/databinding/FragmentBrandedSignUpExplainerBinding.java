package com.garmerio.smokefree.databinding;

import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a ScrollView, and its only bound child is the Button explainerFooterDescription.
 */
public final class FragmentBrandedSignUpExplainerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button explainerFooterDescription;

  public FragmentBrandedSignUpExplainerBinding(@NonNull ScrollView rootView,
      @NonNull Button explainerFooterDescription) {
    this.rootView = rootView;
    this.explainerFooterDescription = explainerFooterDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
