package com.garmerio.smokefree.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Emoji variant of the incoming message binding. It has the same view types as the plain one, but
 * its text field has a different name.
 */
public final class ViewCoachMessageInEmojiBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EmojiTextView coachInMessageEmojiText;

    public ViewCoachMessageInEmojiBinding(@NonNull FrameLayout rootView,
            @NonNull EmojiTextView coachInMessageEmojiText) {
        this.rootView = rootView;
        this.coachInMessageEmojiText = coachInMessageEmojiText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
