package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the onboarding invite screen.
 */
public final class FragmentOnboardingInviteBinding implements ViewBinding {
  @NonNull
  public final MaterialButton acceptAction;

  @NonNull
  public final MaterialButton declineAction;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * acceptAction and declineAction share a type, as do txtSubtitle and txtTitle. The compiler
   * cannot catch either pair passed in swapped order.
   */
  public FragmentOnboardingInviteBinding(@NonNull MaterialButton acceptAction,
      @NonNull MaterialButton declineAction, @NonNull ImageView imgLogo,
      @NonNull ProgressBar progressBar, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.acceptAction = acceptAction;
    this.declineAction = declineAction;
    this.imgLogo = imgLogo;
    this.progressBar = progressBar;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  @Override
  public MaterialButton getRoot() {
    return acceptAction;
  }
}
