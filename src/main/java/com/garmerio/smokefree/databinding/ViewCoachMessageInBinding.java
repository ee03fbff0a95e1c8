/*
 * Binds an incoming coach message, a FrameLayout root wrapping one EmojiTextView. inflate builds
 * the layout detached, attaches it on request, and hands it to bind. bind finds the text view by
 * id or throws with that id's resource name.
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

    @NonNull
    public static ViewCoachMessageInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the FrameLayout itself for bind. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_coach_message_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCoachMessageInBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.coachInMessageText;
            // findChildViewById searches the root's children, not the root itself. It returns null
            // when the id is absent, which takes the break.
            EmojiTextView coachInMessageText = ViewBindings.findChildViewById(rootView, id);
            if (coachInMessageText == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root.
            return new ViewCoachMessageInBinding((FrameLayout) rootView, coachInMessageText);
        }
        // Reached only when the text view was not found, so the message names coachInMessageText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
