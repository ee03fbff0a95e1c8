package com.garmerio.smokefree.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainDashboardReviewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnLater;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final MaterialButton buttonNo;

  @NonNull
  public final MaterialButton buttonYes;

  /**
   * btnLater, buttonNo and buttonYes are all MaterialButton, so swapping yes and no in the call
   * compiles and inverts what each field points to. buttonClose is a plain ImageView.
   */
  public FragmentMainDashboardReviewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnLater, @NonNull ImageView buttonClose,
      @NonNull MaterialButton buttonNo, @NonNull MaterialButton buttonYes) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.buttonClose = buttonClose;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
