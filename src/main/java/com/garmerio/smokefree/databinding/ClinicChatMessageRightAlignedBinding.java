package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

/**
 * Right-aligned counterpart of the left-aligned message binding. The sender view here is called
 * nickname rather than messageName.
 */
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

  /**
   * Parameter order matches the left-aligned binding, so both rows can be built with the same call
   * shape.
   */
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

}
