/*
 * Wraps an inflated invite card layout and exposes its card root plus five required children (two
 * labels, an image and two buttons) as typed final fields. Callers either inflate the layout
 * through inflate, which hands the new tree to bind, or pass an existing tree straight to bind.
 * bind looks up each child in a fixed order and throws on the first one it cannot find. A returned
 * binding therefore always has every field set.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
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

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardOnboardingInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false gives the root layout params from parent
    // without attaching it yet. Whether it is attached is decided by the flag below.
    View root = inflater.inflate(R.layout.view_dashboard_onboarding_invite, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardOnboardingInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first missing child. For example, if inviteImage is absent, the lookups stop
    // there and the error names inviteImage rather than a later view.
    missingId: {
      id = R.id.inviteDescription;
      TextView inviteDescription = ViewBindings.findChildViewById(rootView, id);
      if (inviteDescription == null) {
        break missingId;
      }

      id = R.id.inviteImage;
      ImageView inviteImage = ViewBindings.findChildViewById(rootView, id);
      if (inviteImage == null) {
        break missingId;
      }

      id = R.id.invitePrimaryBtn;
      MaterialButton invitePrimaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (invitePrimaryBtn == null) {
        break missingId;
      }

      id = R.id.inviteSecondaryBtn;
      MaterialButton inviteSecondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteSecondaryBtn == null) {
        break missingId;
      }

      id = R.id.inviteTitle;
      TextView inviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialCardView; any other root type fails
      // here with a ClassCastException.
      return new ViewDashboardOnboardingInviteBinding((MaterialCardView) rootView,
          inviteDescription, inviteImage, invitePrimaryBtn, inviteSecondaryBtn, inviteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
