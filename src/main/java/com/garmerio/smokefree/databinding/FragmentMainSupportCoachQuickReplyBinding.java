package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * rootView and quickRepliesChip are separate Chip arguments, and getRoot returns only rootView.
 */
public final class FragmentMainSupportCoachQuickReplyBinding implements ViewBinding {
  @NonNull public final Chip rootView;

  @NonNull public final Chip quickRepliesChip;

  public FragmentMainSupportCoachQuickReplyBinding(
      @NonNull Chip rootView,
      @NonNull Chip quickRepliesChip) {
    this.rootView = rootView;
    this.quickRepliesChip = quickRepliesChip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }
}
