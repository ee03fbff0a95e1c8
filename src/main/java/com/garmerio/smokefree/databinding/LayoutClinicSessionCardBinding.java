package com.garmerio.smokefree.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Card binding whose root is also a public field, so callers can reach the card directly as well
 * as through getRoot.
 */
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
     * Arguments after the root follow alphabetical field order. The three TextViews and the two
     * MaterialButtons can each be swapped within their group and still compile.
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

}
