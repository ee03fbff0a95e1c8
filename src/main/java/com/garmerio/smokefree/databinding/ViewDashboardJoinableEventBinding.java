package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds eventLayout and eventSubmissionLayout together with the email input, validation text and
 * loading bar; every view is fixed at construction.
 */
public final class ViewDashboardJoinableEventBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView closeEventBtn;

    @NonNull
    public final MaterialCardView dashboardEventCard;

    @NonNull
    public final MaterialButton eventCta;

    @NonNull
    public final AppCompatEditText eventEmail;

    @NonNull
    public final TextInputLayout eventEmailContainer;

    @NonNull
    public final TextView eventHeadline;

    @NonNull
    public final ImageView eventImage;

    @NonNull
    public final ConstraintLayout eventLayout;

    @NonNull
    public final TextView eventMessage;

    @NonNull
    public final TextView eventSmallprint;

    @NonNull
    public final ConstraintLayout eventSubmissionLayout;

    @NonNull
    public final MaterialButton eventSubmit;

    @NonNull
    public final MaterialButton eventUpgrade;

    @NonNull
    public final TextView eventValidationError;

    @NonNull
    public final ProgressBar loading;

    /**
     * Sixteen arguments follow alphabetical field order after the root. Types repeat: two
     * MaterialCardViews, two ImageViews, three MaterialButtons, four TextViews and two
     * ConstraintLayouts. A swap inside any of these groups compiles silently and wires the wrong
     * view.
     */
    public ViewDashboardJoinableEventBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView closeEventBtn,
            @NonNull MaterialCardView dashboardEventCard,
            @NonNull MaterialButton eventCta,
            @NonNull AppCompatEditText eventEmail,
            @NonNull TextInputLayout eventEmailContainer,
            @NonNull TextView eventHeadline,
            @NonNull ImageView eventImage,
            @NonNull ConstraintLayout eventLayout,
            @NonNull TextView eventMessage,
            @NonNull TextView eventSmallprint,
            @NonNull ConstraintLayout eventSubmissionLayout,
            @NonNull MaterialButton eventSubmit,
            @NonNull MaterialButton eventUpgrade,
            @NonNull TextView eventValidationError,
            @NonNull ProgressBar loading) {
        this.rootView = rootView;
        this.closeEventBtn = closeEventBtn;
        this.dashboardEventCard = dashboardEventCard;
        this.eventCta = eventCta;
        this.eventEmail = eventEmail;
        this.eventEmailContainer = eventEmailContainer;
        this.eventHeadline = eventHeadline;
        this.eventImage = eventImage;
        this.eventLayout = eventLayout;
        this.eventMessage = eventMessage;
        this.eventSmallprint = eventSmallprint;
        this.eventSubmissionLayout = eventSubmissionLayout;
        this.eventSubmit = eventSubmit;
        this.eventUpgrade = eventUpgrade;
        this.eventValidationError = eventValidationError;
        this.loading = loading;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

}
