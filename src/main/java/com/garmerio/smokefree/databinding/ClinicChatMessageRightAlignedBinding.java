/*
 * Binds one right-aligned chat message row: message text, reaction chips, date header and a
 * nickname view under a ConstraintLayout root. inflate builds the row and optionally attaches it
 * before handing it to bind, which looks up each child by id and constructs the binding only once
 * all four are found.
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

public final class ClinicChatMessageRightAlignedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmojiTextView messageRightAligned;

  @NonNull
  public final ChipGroup messageRightAlignedReactions;

  @NonNull
  public final MaterialTextView messageRightDateHeader;

  @NonNull
  public final EmojiTextView nickname;

  public ClinicChatMessageRightAlignedBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiTextView messageRightAligned,
      @NonNull ChipGroup messageRightAlignedReactions,
      @NonNull MaterialTextView messageRightDateHeader, @NonNull EmojiTextView nickname) {
    this.rootView = rootView;
    this.messageRightAligned = messageRightAligned;
    this.messageRightAlignedReactions = messageRightAlignedReactions;
    this.messageRightDateHeader = messageRightDateHeader;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicChatMessageRightAlignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the row itself
    // rather than the parent, and the row is what bind needs as its root.
    View root = inflater.inflate(R.layout.clinic_chat_message_right_aligned, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicChatMessageRightAlignedBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is message text, reactions, date header, nickname; the first absent one ends
    // the block with id pointing at it.
    missingId: {
      id = R.id.messageRightAligned;
      EmojiTextView messageRightAligned = ViewBindings.findChildViewById(rootView, id);
      if (messageRightAligned == null) {
        break missingId;
      }

      id = R.id.messageRightAlignedReactions;
      ChipGroup messageRightAlignedReactions = ViewBindings.findChildViewById(rootView, id);
      if (messageRightAlignedReactions == null) {
        break missingId;
      }

      id = R.id.messageRightDateHeader;
      MaterialTextView messageRightDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageRightDateHeader == null) {
        break missingId;
      }

      id = R.id.nickname;
      EmojiTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root class throws ClassCastException.
      return new ClinicChatMessageRightAlignedBinding((ConstraintLayout) rootView,
          messageRightAligned, messageRightAlignedReactions, messageRightDateHeader, nickname);
    }
    // Only breaks reach here, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
