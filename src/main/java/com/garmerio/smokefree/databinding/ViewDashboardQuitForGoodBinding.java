package com.garmerio.smokefree.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * A view quit for good banner component binding for the dashboard.
 */
public final class ViewDashboardQuitForGoodBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton exploreQuitForGood;

  @NonNull
  public final ImageView quitForGoodClose;

  /**
   * Unlike most bindings here, the root card comes last: close icon, explore button, then root.
   * Callers must keep this order.
   */
  public ViewDashboardQuitForGoodBinding(@NonNull ImageView quitForGoodClose,
      @NonNull MaterialButton exploreQuitForGood, @NonNull MaterialCardView rootView) {
    this.rootView = rootView;
    this.exploreQuitForGood = exploreQuitForGood;
    this.quitForGoodClose = quitForGoodClose;
  }

  /**
   * Returns the card given last to the constructor.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
