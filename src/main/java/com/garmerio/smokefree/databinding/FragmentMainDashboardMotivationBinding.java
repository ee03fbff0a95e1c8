package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the motivation card: a button, an image and a text view, plus a second card field
 * besides the root.
 */
public final class FragmentMainDashboardMotivationBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton fragmentDashboardMotivationButton;

  @NonNull
  public final MaterialCardView fragmentDashboardMotivationCard;

  @NonNull
  public final ImageView fragmentDashboardMotivationImage;

  @NonNull
  public final TextView fragmentDashboardMotivationText;

  /**
   * rootView and fragmentDashboardMotivationCard are both MaterialCardView. The root must be the
   * first argument, because getRoot returns whatever was passed there.
   */
  public FragmentMainDashboardMotivationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton fragmentDashboardMotivationButton,
      @NonNull MaterialCardView fragmentDashboardMotivationCard,
      @NonNull ImageView fragmentDashboardMotivationImage,
      @NonNull TextView fragmentDashboardMotivationText) {
    this.rootView = rootView;
    this.fragmentDashboardMotivationButton = fragmentDashboardMotivationButton;
    this.fragmentDashboardMotivationCard = fragmentDashboardMotivationCard;
    this.fragmentDashboardMotivationImage = fragmentDashboardMotivationImage;
    this.fragmentDashboardMotivationText = fragmentDashboardMotivationText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
