package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a chat message shown on the left, with its own date header, sender name and reaction
 * chips.
 */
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

  /**
   * Same argument layout as the right-aligned binding: root, text, reactions, date header, then
   * the sender name view last.
   */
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

}
