/*
 * Binds an outgoing coach message, a FrameLayout root wrapping one EmojiTextView. inflate builds
 * it detached and optionally attaches it. bind then finds the text view by id or throws naming
 * that id.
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

    @NonNull
    public static ViewCoachMessageOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the FrameLayout itself for bind. parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_coach_message_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCoachMessageOutBinding bind(@NonNull View rootView) {
        // Holds the single id checked, so any failure message names coachOutMessageText.
        int id;
        missingId: {
            id = R.id.coachOutMessageText;
            // Searches below the root only, and returns null when no child carries this id, which
            // takes the break.
            EmojiTextView coachOutMessageText = ViewBindings.findChildViewById(rootView, id);
            if (coachOutMessageText == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root.
            return new ViewCoachMessageOutBinding((FrameLayout) rootView, coachOutMessageText);
        }
        // Reached only when the text view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
