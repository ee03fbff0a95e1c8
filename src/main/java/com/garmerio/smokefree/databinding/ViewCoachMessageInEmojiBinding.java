/*
 * Binds the emoji variant of an incoming coach message: a FrameLayout root holding one
 * EmojiTextView. The binding comes either from inflating the layout or from a root given to bind.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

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

    @NonNull
    public static ViewCoachMessageInEmojiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the FrameLayout for bind. addView needs parent to be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_coach_message_in_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCoachMessageInEmojiBinding bind(@NonNull View rootView) {
        // Holds the only id checked, so a failure message always names coachInMessageEmojiText.
        int id;
        missingId: {
            id = R.id.coachInMessageEmojiText;
            // A view with this id that is not an EmojiTextView fails the cast in this assignment
            // with ClassCastException.
            EmojiTextView coachInMessageEmojiText = ViewBindings.findChildViewById(rootView, id);
            if (coachInMessageEmojiText == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a FrameLayout.
            return new ViewCoachMessageInEmojiBinding((FrameLayout) rootView, coachInMessageEmojiText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
