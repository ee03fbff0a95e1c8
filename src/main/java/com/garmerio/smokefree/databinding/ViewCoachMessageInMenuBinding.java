package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Menu-style incoming message: an image and a title inside a ConstraintLayout root.
 */
public final class ViewCoachMessageInMenuBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView coachInMessageMenuImage;

    @NonNull
    public final TextView coachInMessageMenuTitle;

    /**
     * Each argument has its own type, so the compiler rejects a call that passes the image and
     * title in the wrong order.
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

}
