package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds one expert chat message row: a date header, a label, a name, the message text and a chip
 * group for reactions.
 */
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

  /**
   * The views are stored as passed. Name and text use EmojiTextView so emoji in them go through
   * the emoji library.
   */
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

}
