package com.garmerio.smokefree.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Outgoing message counterpart of the incoming binding: a FrameLayout root with one EmojiTextView,
 * both fixed at construction.
 */
public final class ViewCoachMessageOutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EmojiTextView coachOutMessageText;

    public ViewCoachMessageOutBinding(@NonNull FrameLayout rootView,
            @NonNull EmojiTextView coachOutMessageText) {
        this.rootView = rootView;
        this.coachOutMessageText = coachOutMessageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
