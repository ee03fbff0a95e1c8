package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.garmerio.smokefree.badges.ui.QuitDateBadgeView;

/**
 * Views of the onboarding badge screen. getRoot() returns the quit date badge itself, so attaching
 * or removing the root acts on badgeQuitDate.
 */
public final class FragmentOnboardingBadgeBinding implements ViewBinding {
  @NonNull
  public final QuitDateBadgeView badgeQuitDate;

  @NonNull
  public final MaterialButton continueAction;

  @NonNull
  public final MaterialButton shareWithFriendsAction;

  public FragmentOnboardingBadgeBinding(@NonNull QuitDateBadgeView badgeQuitDate,
      @NonNull MaterialButton continueAction, @NonNull MaterialButton shareWithFriendsAction) {
    this.badgeQuitDate = badgeQuitDate;
    this.continueAction = continueAction;
    this.shareWithFriendsAction = shareWithFriendsAction;
  }

  @NonNull
  @Override
  public QuitDateBadgeView getRoot() {
    return badgeQuitDate;
  }
}
