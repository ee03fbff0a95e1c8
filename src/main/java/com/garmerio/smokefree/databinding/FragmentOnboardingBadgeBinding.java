/*
 * Gives typed access to the onboarding badge layout, whose root is a QuitDateBadgeView holding a
 * continue button and a share button. inflate builds the tree from
 * R.layout.fragment_onboarding_badge and passes it to bind, which finds both buttons by ID and
 * then wraps them together with the root. A binding is returned only when both buttons exist;
 * otherwise bind throws.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.garmerio.smokefree.badges.ui.QuitDateBadgeView;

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
    // The badge and the root are one object, because bind passes the cast rootView in as
    // badgeQuitDate, so no separate root field is needed.
    return badgeQuitDate;
  }

  @NonNull
  public static FragmentOnboardingBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the new root
    // without attaching it; the addView below attaches it only when asked, and a null parent with
    // attachToParent true makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so leaving this block early leaves id at the first
    // view not found; if continueAction is absent, shareWithFriendsAction is never searched and
    // the message names continueAction.
    missingId: {
      id = R.id.continueAction;
      MaterialButton continueAction = ViewBindings.findChildViewById(rootView, id);
      if (continueAction == null) {
        break missingId;
      }

      id = R.id.shareWithFriendsAction;
      MaterialButton shareWithFriendsAction = ViewBindings.findChildViewById(rootView, id);
      if (shareWithFriendsAction == null) {
        break missingId;
      }

      // The root is cast only after both buttons are found, so a root of another class throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentOnboardingBadgeBinding((QuitDateBadgeView) rootView, continueAction,
          shareWithFriendsAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
