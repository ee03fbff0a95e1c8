package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Root layout and contact support button of the pro campaign advisor screen. The root stays
 * private behind getRoot().
 */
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
}
