/*
 * Binds one entry of the coach's menu message, a ConstraintLayout root with an image and a title.
 * inflate produces the layout and passes it to bind. bind resolves the image, then the title, by
 * id, and returns the binding only when both exist.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class ViewCoachMessageInMenuBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView coachInMessageMenuImage;

    @NonNull
    public final TextView coachInMessageMenuTitle;

    /**
     * Parameter order matches bind's lookup order: image first, then title.
     */
    public ViewCoachMessageInMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView coachInMessageMenuImage,
            @NonNull TextView coachInMessageMenuTitle) {
        this.rootView = rootView;
        this.coachInMessageMenuImage = coachInMessageMenuImage;
        this.coachInMessageMenuTitle = coachInMessageMenuTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCoachMessageInMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the ConstraintLayout itself is returned. If
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.view_coach_message_in_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCoachMessageInMenuBinding bind(@NonNull View rootView) {
        // Holds whichever id was last looked up; that is the one reported if the block is left by
        // break.
        int id;
        missingId: {
            id = R.id.coachInMessageMenuImage;
            ImageView coachInMessageMenuImage = ViewBindings.findChildViewById(rootView, id);
            if (coachInMessageMenuImage == null) {
                break missingId;
            }

            // If both views are missing, the break happens at the image, so the message names
            // coachInMessageMenuImage rather than this title.
            id = R.id.coachInMessageMenuTitle;
            TextView coachInMessageMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (coachInMessageMenuTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewCoachMessageInMenuBinding((ConstraintLayout) rootView, coachInMessageMenuImage,
                    coachInMessageMenuTitle);
        }
        // Only reached after a failed lookup. The int id becomes a package:id/name string in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
