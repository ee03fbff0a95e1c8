package com.garmerio.smokefree.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Emoji variant of the outgoing message binding. It has the same two view types as the plain
 * outgoing one, under a different field name.
 */
public final class ViewCoachMessageOutEmojiBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EmojiTextView coachOutMessageEmojiText;

    public ViewCoachMessageOutEmojiBinding(@NonNull FrameLayout rootView,
            @NonNull EmojiTextView coachOutMessageEmojiText) {
        this.rootView = rootView;
        this.coachOutMessageEmojiText = coachOutMessageEmojiText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
