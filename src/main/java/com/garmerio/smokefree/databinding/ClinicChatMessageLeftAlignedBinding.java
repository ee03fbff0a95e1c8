/*
 * Binds one left-aligned chat message row, giving direct access to the message text, its reaction
 * chips, the date header and the sender name inside a ConstraintLayout root. Rows are created by
 * inflate, which may add them to a parent, and both paths end in bind, the single place that
 * checks that the layout holds every expected child.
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

public final class ClinicChatMessageLeftAlignedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmojiTextView messageLeftAligned;

  @NonNull
  public final ChipGroup messageLeftAlignedReactions;

  @NonNull
  public final MaterialTextView messageLeftDateHeader;

  @NonNull
  public final EmojiTextView messageName;

  public ClinicChatMessageLeftAlignedBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiTextView messageLeftAligned,
      @NonNull ChipGroup messageLeftAlignedReactions,
      @NonNull MaterialTextView messageLeftDateHeader, @NonNull EmojiTextView messageName) {
    this.rootView = rootView;
    this.messageLeftAligned = messageLeftAligned;
    this.messageLeftAlignedReactions = messageLeftAlignedReactions;
    this.messageLeftDateHeader = messageLeftDateHeader;
    this.messageName = messageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicChatMessageLeftAlignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false applies the parent's layout params while
    // leaving the add to the branch below, so the root is attached at most once.
    View root = inflater.inflate(R.layout.clinic_chat_message_left_aligned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicChatMessageLeftAlignedBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id still set to it; e.g. a layout lacking messageName
    // reaches the throw with id equal to R.id.messageName.
    missingId: {
      id = R.id.messageLeftAligned;
      EmojiTextView messageLeftAligned = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftAligned == null) {
        break missingId;
      }

      id = R.id.messageLeftAlignedReactions;
      ChipGroup messageLeftAlignedReactions = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftAlignedReactions == null) {
        break missingId;
      }

      id = R.id.messageLeftDateHeader;
      MaterialTextView messageLeftDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftDateHeader == null) {
        break missingId;
      }

      id = R.id.messageName;
      EmojiTextView messageName = ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      // The root's type is unchecked until here: a root that is not a ConstraintLayout passes all
      // four lookups and then throws ClassCastException.
      return new ClinicChatMessageLeftAlignedBinding((ConstraintLayout) rootView,
          messageLeftAligned, messageLeftAlignedReactions, messageLeftDateHeader, messageName);
    }
    // Both failure paths surface a layout mismatch as a NullPointerException carrying the resource
    // name, never as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
