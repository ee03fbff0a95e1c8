/*
 * Binds an incoming coach message with a picture: a MaterialCardView root holding an ImageView and
 * an EmojiTextView caption. inflate creates the card detached and optionally attaches it before
 * calling bind. bind resolves the image first and the text second, and throws naming the first one
 * that is not found.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.card.MaterialCardView;

public final class ViewCoachMessageInImageBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView coachInMessageImage;

    @NonNull
    public final EmojiTextView coachInMessageImageText;

    /**
     * Parameters follow bind's lookup order: image before text.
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

    @NonNull
    public static ViewCoachMessageInImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the card itself. With attachToParent true,
        // parent has to be non-null.
        View root = inflater.inflate(R.layout.view_coach_message_in_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCoachMessageInImageBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that the exception can name the view that stopped the
        // block.
        int id;
        missingId: {
            id = R.id.coachInMessageImage;
            ImageView coachInMessageImage = ViewBindings.findChildViewById(rootView, id);
            if (coachInMessageImage == null) {
                break missingId;
            }

            // Reached only once the image has been found, so a failure here names the text view.
            id = R.id.coachInMessageImageText;
            EmojiTextView coachInMessageImageText = ViewBindings.findChildViewById(rootView, id);
            if (coachInMessageImageText == null) {
                break missingId;
            }

            // The cast requires the root to be a MaterialCardView.
            return new ViewCoachMessageInImageBinding((MaterialCardView) rootView, coachInMessageImage,
                    coachInMessageImageText);
        }
        // getResourceName converts the stored int id into its package:id/name string for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
