/*
 * Binds a motivation message from the coach: a LinearLayout root with description and title text
 * views. Either inflate or a caller with an existing root reaches bind. bind finds the
 * description, then the title, and builds the binding only if both are there.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class ViewCoachMessageInMotivationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView coachInMessageMotivationDescription;

    @NonNull
    public final TextView coachInMessageMotivationTitle;

    /**
     * Takes the description before the title, in the same order bind finds them.
     */
    public ViewCoachMessageInMotivationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView coachInMessageMotivationDescription,
            @NonNull TextView coachInMessageMotivationTitle) {
        this.rootView = rootView;
        this.coachInMessageMotivationDescription = coachInMessageMotivationDescription;
        this.coachInMessageMotivationTitle = coachInMessageMotivationTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCoachMessageInMotivationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives the LinearLayout itself. addView requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_coach_message_in_motivation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCoachMessageInMotivationBinding bind(@NonNull View rootView) {
        // Each lookup writes its id here first, so after a break the exception names the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.coachInMessageMotivationDescription;
            TextView coachInMessageMotivationDescription = ViewBindings.findChildViewById(rootView, id);
            if (coachInMessageMotivationDescription == null) {
                break missingId;
            }

            // A missing title is reported only when the description was already found, since the
            // block stops at the first failure.
            id = R.id.coachInMessageMotivationTitle;
            TextView coachInMessageMotivationTitle = ViewBindings.findChildViewById(rootView, id);
            if (coachInMessageMotivationTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or ClassCastException is thrown.
            return new ViewCoachMessageInMotivationBinding((LinearLayout) rootView,
                    coachInMessageMotivationDescription, coachInMessageMotivationTitle);
        }
        // getResourceName maps the int id to its package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
