/*
 * Binds the emoji variant of an outgoing coach message: a FrameLayout root holding one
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

    @NonNull
    public static ViewCoachMessageOutEmojiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the FrameLayout for bind. addView needs parent to be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_coach_message_out_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCoachMessageOutEmojiBinding bind(@NonNull View rootView) {
        // Holds the only id checked, so a failure message always names coachOutMessageEmojiText.
        int id;
        missingId: {
            id = R.id.coachOutMessageEmojiText;
            // A view with this id that is not an EmojiTextView fails the cast in this assignment
            // with ClassCastException.
            EmojiTextView coachOutMessageEmojiText = ViewBindings.findChildViewById(rootView, id);
            if (coachOutMessageEmojiText == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a FrameLayout.
            return new ViewCoachMessageOutEmojiBinding((FrameLayout) rootView, coachOutMessageEmojiText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
