/*
 * Binds the joinable event card: a MaterialCardView root with an inner event card, a close image,
 * an image, and headline, message, small-print and validation-error text. It also holds an email
 * field with its TextInputLayout, two ConstraintLayout sections, call-to-action, submit and
 * upgrade buttons, and a loading ProgressBar. inflate creates the card detached, attaches it on
 * request and passes it to bind. bind looks up the fifteen children by id in a fixed order, stops
 * at the first missing one, and otherwise constructs the binding with arguments in constructor
 * order.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewDashboardJoinableEventBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView closeEventBtn;

    /**
     * Found by id under rootView, so it is a different view from the root card.
     */
    @NonNull
    public final MaterialCardView dashboardEventCard;

    @NonNull
    public final MaterialButton eventCta;

    /**
     * Bound separately from eventEmailContainer; both ids must be present for bind to succeed.
     */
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
     * Fifteen child views follow the root, in the order bind finds them. Several share a type
     * (TextView, MaterialButton, ConstraintLayout), so argument position alone decides which field
     * each view lands in.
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

    @NonNull
    public static ViewDashboardJoinableEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the card itself rather than parent. addView requires parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_dashboard_joinable_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDashboardJoinableEventBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here first. When a later lookup fails, the views already found
        // are dropped and only this id is reported.
        int id;
        missingId: {
            id = R.id.closeEventBtn;
            // findChildViewById searches the root's children and returns null when no view has the
            // id, which leaves the block.
            ImageView closeEventBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeEventBtn == null) {
                break missingId;
            }

            id = R.id.dashboardEventCard;
            MaterialCardView dashboardEventCard = ViewBindings.findChildViewById(rootView, id);
            if (dashboardEventCard == null) {
                break missingId;
            }

            id = R.id.eventCta;
            MaterialButton eventCta = ViewBindings.findChildViewById(rootView, id);
            if (eventCta == null) {
                break missingId;
            }

            id = R.id.eventEmail;
            // The generic lookup casts to AppCompatEditText here, so a view with this id of
            // another class throws ClassCastException instead of being reported missing.
            AppCompatEditText eventEmail = ViewBindings.findChildViewById(rootView, id);
            if (eventEmail == null) {
                break missingId;
            }

            id = R.id.eventEmailContainer;
            // The TextInputLayout is found by its own id, independently of the edit text looked up
            // just before.
            TextInputLayout eventEmailContainer = ViewBindings.findChildViewById(rootView, id);
            if (eventEmailContainer == null) {
                break missingId;
            }

            id = R.id.eventHeadline;
            TextView eventHeadline = ViewBindings.findChildViewById(rootView, id);
            if (eventHeadline == null) {
                break missingId;
            }

            id = R.id.eventImage;
            ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
            if (eventImage == null) {
                break missingId;
            }

            id = R.id.eventLayout;
            // eventLayout and eventSubmissionLayout are both ConstraintLayout, so only their ids
            // distinguish them during lookup.
            ConstraintLayout eventLayout = ViewBindings.findChildViewById(rootView, id);
            if (eventLayout == null) {
                break missingId;
            }

            id = R.id.eventMessage;
            TextView eventMessage = ViewBindings.findChildViewById(rootView, id);
            if (eventMessage == null) {
                break missingId;
            }

            id = R.id.eventSmallprint;
            TextView eventSmallprint = ViewBindings.findChildViewById(rootView, id);
            if (eventSmallprint == null) {
                break missingId;
            }

            id = R.id.eventSubmissionLayout;
            ConstraintLayout eventSubmissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (eventSubmissionLayout == null) {
                break missingId;
            }

            id = R.id.eventSubmit;
            MaterialButton eventSubmit = ViewBindings.findChildViewById(rootView, id);
            if (eventSubmit == null) {
                break missingId;
            }

            // The upgrade button is checked after submit; a layout lacking both reports
            // eventSubmit.
            id = R.id.eventUpgrade;
            MaterialButton eventUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (eventUpgrade == null) {
                break missingId;
            }

            id = R.id.eventValidationError;
            TextView eventValidationError = ViewBindings.findChildViewById(rootView, id);
            if (eventValidationError == null) {
                break missingId;
            }

            id = R.id.loading;
            // Last of the fifteen. For example, if only loading is missing, fourteen views are
            // found first and id is R.id.loading at the break.
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // The root must be a MaterialCardView for this cast.
            return new ViewDashboardJoinableEventBinding((MaterialCardView) rootView, closeEventBtn,
                    dashboardEventCard, eventCta, eventEmail, eventEmailContainer, eventHeadline, eventImage,
                    eventLayout, eventMessage, eventSmallprint, eventSubmissionLayout, eventSubmit,
                    eventUpgrade, eventValidationError, loading);
        }
        // Reached only by break; getResourceName turns id into its package:id/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
