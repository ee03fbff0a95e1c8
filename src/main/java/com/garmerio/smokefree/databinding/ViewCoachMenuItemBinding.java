/*
 * Binds a coach menu item whose layout consists of a single Button, exposed both as rootView and
 * as coachMenuItemBtn. bind uses the root as the button rather than searching below it.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class ViewCoachMenuItemBinding implements ViewBinding {
    @NonNull
    public final Button rootView;

    @NonNull
    public final Button coachMenuItemBtn;

    public ViewCoachMenuItemBinding(@NonNull Button rootView, @NonNull Button coachMenuItemBtn) {
        this.rootView = rootView;
        this.coachMenuItemBtn = coachMenuItemBtn;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCoachMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the Button itself comes back. Attaching needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_coach_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCoachMenuItemBinding bind(@NonNull View rootView) {
        // This id only serves to name a view in the exception text; the button is taken from the
        // root, not found by this id.
        int id;
        missingId: {
            id = R.id.coachMenuItemBtn;
            // A root that is not a Button throws ClassCastException here.
            Button coachMenuItemBtn = (Button) rootView;
            if (coachMenuItemBtn == null) {
                break missingId;
            }

            // Passes one view as both fields.
            return new ViewCoachMenuItemBinding((Button) rootView, coachMenuItemBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
