/*
 * Binds a layout whose ConstraintLayout root holds a single contact-support button. inflate builds
 * the tree from R.layout.fragment_pro_campaign_advisor and calls bind, which finds the button by
 * ID, casts the root and stores both; getRoot returns the stored root.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentProCampaignAdvisorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton contactSupportBtn;

  public FragmentProCampaignAdvisorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton contactSupportBtn) {
    this.rootView = rootView;
    this.contactSupportBtn = contactSupportBtn;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProCampaignAdvisorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root matching layout params; the explicit addView
    // then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pro_campaign_advisor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProCampaignAdvisorBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block has one exit: id already holds R.id.contactSupportBtn when
    // the search fails, so the message names that button.
    missingId: {
      id = R.id.contactSupportBtn;
      MaterialButton contactSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportBtn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the button
      // has been found.
      return new FragmentProCampaignAdvisorBinding((ConstraintLayout) rootView, contactSupportBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
