package com.garmerio.smokefree.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Incoming message with an image: a card root holding an ImageView and an EmojiTextView.
 */
public final class ViewCoachMessageInImageBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView coachInMessageImage;

    @NonNull
    public final EmojiTextView coachInMessageImageText;

    /**
     * The order is root, image, text. All three types differ, so a misordered call fails to
     * compile rather than binding the wrong views.
     */
    public ViewCoachMessageInImageBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView coachInMessageImage,
            @NonNull EmojiTextView coachInMessageImageText) {
        this.rootView = rootView;
        this.coachInMessageImage = coachInMessageImage;
        this.coachInMessageImageText = coachInMessageImageText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

}
