package com.garmerio.smokefree.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Incoming coach message: a FrameLayout root wrapping one EmojiTextView, both set once at
 * construction.
 */
public final class ViewCoachMessageInBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EmojiTextView coachInMessageText;

    public ViewCoachMessageInBinding(@NonNull FrameLayout rootView,
            @NonNull EmojiTextView coachInMessageText) {
        this.rootView = rootView;
        this.coachInMessageText = coachInMessageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
