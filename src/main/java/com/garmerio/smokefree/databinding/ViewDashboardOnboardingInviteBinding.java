package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * A view invite component binding for dashboard onboarding screen.
 */
public final class ViewDashboardOnboardingInviteBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView inviteDescription;

  @NonNull
  public final ImageView inviteImage;

  @NonNull
  public final MaterialButton invitePrimaryBtn;

  @NonNull
  public final MaterialButton inviteSecondaryBtn;

  @NonNull
  public final TextView inviteTitle;

  /**
   * Arguments are positional and several share a type, so swapping the two TextViews or the two
   * MaterialButtons compiles silently but binds the wrong widget.
   */
  public ViewDashboardOnboardingInviteBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView inviteDescription, @NonNull ImageView inviteImage,
      @NonNull MaterialButton invitePrimaryBtn, @NonNull MaterialButton inviteSecondaryBtn,
      @NonNull TextView inviteTitle) {
    this.rootView = rootView;
    this.inviteDescription = inviteDescription;
    this.inviteImage = inviteImage;
    this.invitePrimaryBtn = invitePrimaryBtn;
    this.inviteSecondaryBtn = inviteSecondaryBtn;
    this.inviteTitle = inviteTitle;
  }

  /**
   * Returns the card given as rootView; the field is final, so the root stays the same for the
   * binding's life.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
