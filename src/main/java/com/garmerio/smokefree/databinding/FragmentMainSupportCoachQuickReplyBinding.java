/*
 * Binds a layout whose root is a single Chip that also serves as the quick-reply chip. bind does
 * no child lookup; it casts the root, so after bind both fields refer to the same Chip.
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
import com.google.android.material.chip.Chip;

public final class FragmentMainSupportCoachQuickReplyBinding implements ViewBinding {
  @NonNull public final Chip rootView;

  /**
   * After bind this field and rootView point to the same Chip.
   */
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

  @NonNull
  public static FragmentMainSupportCoachQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the Chip itself. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_main_support_coach_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSupportCoachQuickReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is used only if the error path below is reached.
      id = R.id.quickRepliesChip;
      // A cast rather than a lookup. A root that is not a Chip throws ClassCastException here.
      Chip quickRepliesChip = (Chip) rootView;
      if (quickRepliesChip == null) {
        break missingId;
      }

      return new FragmentMainSupportCoachQuickReplyBinding((Chip) rootView, quickRepliesChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
