/*
 * Exposes the views of a clinic session card, all under a MaterialCardView root: text views for
 * the description, the time and a live label, an inner ConstraintLayout background, and join and
 * remind-me buttons. inflate builds the card detached from parent, adds it when attachToParent is
 * set, and hands it to bind. bind looks up the six children by id one after another and constructs
 * the binding only when all of them are present. Otherwise it throws a NullPointerException naming
 * the first one not found.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LayoutClinicSessionCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final TextView clinicDescription;

    @NonNull
    public final ConstraintLayout clinicSessionBg;

    @NonNull
    public final TextView clinicTime;

    @NonNull
    public final MaterialButton joinSessionBtn;

    @NonNull
    public final TextView liveSessionLabel;

    @NonNull
    public final MaterialButton remindMeBtn;

    /**
     * Stores the views as given, with no lookup and no check; bind is the path that verifies they
     * exist.
     */
    public LayoutClinicSessionCardBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView clinicDescription,
            @NonNull ConstraintLayout clinicSessionBg,
            @NonNull TextView clinicTime,
            @NonNull MaterialButton joinSessionBtn,
            @NonNull TextView liveSessionLabel,
            @NonNull MaterialButton remindMeBtn) {
        this.rootView = rootView;
        this.clinicDescription = clinicDescription;
        this.clinicSessionBg = clinicSessionBg;
        this.clinicTime = clinicTime;
        this.joinSessionBtn = joinSessionBtn;
        this.liveSessionLabel = liveSessionLabel;
        this.remindMeBtn = remindMeBtn;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutClinicSessionCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the card itself rather than parent. addView then
        // attaches it, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_clinic_session_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutClinicSessionCardBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that failed.
        int id;
        missingId: {
            id = R.id.clinicDescription;
            TextView clinicDescription = ViewBindings.findChildViewById(rootView, id);
            if (clinicDescription == null) {
                break missingId;
            }

            id = R.id.clinicSessionBg;
            // The assignment casts the found view. A view with this id that is not a
            // ConstraintLayout therefore throws ClassCastException instead of being reported as
            // missing.
            ConstraintLayout clinicSessionBg = ViewBindings.findChildViewById(rootView, id);
            if (clinicSessionBg == null) {
                break missingId;
            }

            id = R.id.clinicTime;
            TextView clinicTime = ViewBindings.findChildViewById(rootView, id);
            if (clinicTime == null) {
                break missingId;
            }

            id = R.id.joinSessionBtn;
            MaterialButton joinSessionBtn = ViewBindings.findChildViewById(rootView, id);
            if (joinSessionBtn == null) {
                break missingId;
            }

            id = R.id.liveSessionLabel;
            TextView liveSessionLabel = ViewBindings.findChildViewById(rootView, id);
            if (liveSessionLabel == null) {
                break missingId;
            }

            id = R.id.remindMeBtn;
            MaterialButton remindMeBtn = ViewBindings.findChildViewById(rootView, id);
            if (remindMeBtn == null) {
                break missingId;
            }

            // rootView must be a MaterialCardView, or this cast throws.
            return new LayoutClinicSessionCardBinding((MaterialCardView) rootView, clinicDescription,
                    clinicSessionBg, clinicTime, joinSessionBtn, liveSessionLabel, remindMeBtn);
        }
        // Only reached by break. For example, with just remindMeBtn absent, the other five views
        // are found and discarded, and id is R.id.remindMeBtn here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
