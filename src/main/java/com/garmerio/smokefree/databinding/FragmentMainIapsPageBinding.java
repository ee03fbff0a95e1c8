package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A page binding with a ConstraintLayout root. iapsPageText and iapsPageTitle are both TextView,
 * so only the constructor call order keeps body text and title apart.
 */
public final class FragmentMainIapsPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iapsPagePicture;

  @NonNull
  public final TextView iapsPageText;

  @NonNull
  public final TextView iapsPageTitle;

  public FragmentMainIapsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iapsPagePicture, @NonNull TextView iapsPageText,
      @NonNull TextView iapsPageTitle) {
    this.rootView = rootView;
    this.iapsPagePicture = iapsPagePicture;
    this.iapsPageText = iapsPageText;
    this.iapsPageTitle = iapsPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
