/*
 * Wraps one expert chat message row: a date header, label, name, message text and a chip group for
 * reactions, all children of a ConstraintLayout. inflate creates the row from its layout,
 * optionally adds it to a parent, then delegates to bind, which resolves every child by id and
 * fails fast if any is absent. The bound references never change after construction.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

public final class ClinicChatExpertMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView expertDateHeader;

  @NonNull
  public final MaterialTextView expertLabelView;

  @NonNull
  public final ChipGroup expertMsgReactions;

  @NonNull
  public final EmojiTextView expertMsgText;

  @NonNull
  public final EmojiTextView expertNameView;

  public ClinicChatExpertMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView expertDateHeader, @NonNull MaterialTextView expertLabelView,
      @NonNull ChipGroup expertMsgReactions, @NonNull EmojiTextView expertMsgText,
      @NonNull EmojiTextView expertNameView) {
    this.rootView = rootView;
    this.expertDateHeader = expertDateHeader;
    this.expertLabelView = expertLabelView;
    this.expertMsgReactions = expertMsgReactions;
    this.expertMsgText = expertMsgText;
    this.expertNameView = expertNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicChatExpertMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root gets layout params generated from
    // that parent without being added yet; attachment happens explicitly below.
    View root = inflater.inflate(R.layout.clinic_chat_expert_message, parent, false);
    // When attachToParent is true the parent is dereferenced, so a null parent then throws
    // NullPointerException; with false, a null parent is allowed and the root simply gets no
    // parent layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicChatExpertMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so on a break the variable identifies the first missing
    // child, checked in the order date header, label, reactions, text, name.
    missingId: {
      id = R.id.expertDateHeader;
      MaterialTextView expertDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (expertDateHeader == null) {
        break missingId;
      }

      id = R.id.expertLabelView;
      MaterialTextView expertLabelView = ViewBindings.findChildViewById(rootView, id);
      if (expertLabelView == null) {
        break missingId;
      }

      id = R.id.expertMsgReactions;
      ChipGroup expertMsgReactions = ViewBindings.findChildViewById(rootView, id);
      if (expertMsgReactions == null) {
        break missingId;
      }

      id = R.id.expertMsgText;
      EmojiTextView expertMsgText = ViewBindings.findChildViewById(rootView, id);
      if (expertMsgText == null) {
        break missingId;
      }

      id = R.id.expertNameView;
      EmojiTextView expertNameView = ViewBindings.findChildViewById(rootView, id);
      if (expertNameView == null) {
        break missingId;
      }

      return new ClinicChatExpertMessageBinding((ConstraintLayout) rootView, expertDateHeader,
          expertLabelView, expertMsgReactions, expertMsgText, expertNameView);
    }
    // getResourceName resolves the id against the root's resources; an id unknown to them would
    // raise Resources.NotFoundException instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
