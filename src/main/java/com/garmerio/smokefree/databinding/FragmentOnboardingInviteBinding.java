/*
 * Wraps the invite screen's views: title and subtitle texts, a logo image, a progress bar, and
 * accept and decline buttons, all found by ID in a tree the caller has already inflated. bind
 * resolves the six IDs in a fixed order and throws at the first one missing, so a binding it
 * returns holds all six views. There is no stored root; getRoot returns whatever currently
 * contains the accept button.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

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
  public View getRoot() {
    // The cast turns the ViewParent into a View; the result is the layout root only while
    // acceptAction sits directly under it.
    return (View) acceptAction.getParent();
  }

  @NonNull
  public static FragmentOnboardingInviteBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it still holds the ID that failed; when
    // declineAction is the first one absent, the four later lookups are skipped and the message
    // names declineAction.
    missingId: {
      id = R.id.acceptAction;
      MaterialButton acceptAction = ViewBindings.findChildViewById(rootView, id);
      if (acceptAction == null) {
        break missingId;
      }

      id = R.id.declineAction;
      MaterialButton declineAction = ViewBindings.findChildViewById(rootView, id);
      if (declineAction == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root view itself is passed to no field; only the six found descendants are kept.
      return new FragmentOnboardingInviteBinding(acceptAction, declineAction, imgLogo, progressBar,
          txtSubtitle, txtTitle);
    }
    // getResourceName expands the numeric ID into its resource name so the exception text
    // identifies the view, for example ending with id/imgLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
