/*
 * Binds the nicotine-replacement plan card on the dashboard: a MaterialCardView root holding an
 * inner MaterialCardView, body, headline and title text, an image, a close image, a call-to-action
 * button, a ConstraintLayout and a loading ProgressBar. inflate creates the card detached,
 * optionally adds it to parent, and passes it to bind. bind resolves the nine children by id in
 * alphabetical order of their names and throws on the first one missing. Only when all nine are
 * found does it build the binding, with arguments in constructor order.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ViewDashboardNrtPlanBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final TextView cardBody;

    @NonNull
    public final MaterialButton cardCta;

    @NonNull
    public final TextView cardHeadline;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final ImageView closeCardBtn;

    /**
     * Found by id under the root, so it is a separate view from rootView even though both are
     * MaterialCardView.
     */
    @NonNull
    public final MaterialCardView dashboardPlanCard;

    @NonNull
    public final ProgressBar loading;

    /**
     * Nine child views follow the root in bind's lookup order. Three are TextView and two are
     * ImageView, so only argument position keeps each one in its own field.
     */
    public ViewDashboardNrtPlanBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView cardBody,
            @NonNull MaterialButton cardCta,
            @NonNull TextView cardHeadline,
            @NonNull ImageView cardImage,
            @NonNull ConstraintLayout cardLayout,
            @NonNull TextView cardTitle,
            @NonNull ImageView closeCardBtn,
            @NonNull MaterialCardView dashboardPlanCard,
            @NonNull ProgressBar loading) {
        this.rootView = rootView;
        this.cardBody = cardBody;
        this.cardCta = cardCta;
        this.cardHeadline = cardHeadline;
        this.cardImage = cardImage;
        this.cardLayout = cardLayout;
        this.cardTitle = cardTitle;
        this.closeCardBtn = closeCardBtn;
        this.dashboardPlanCard = dashboardPlanCard;
        this.loading = loading;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDashboardNrtPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the card rather than parent. addView requires
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_dashboard_nrt_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDashboardNrtPlanBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it names the first view that was
        // not found.
        int id;
        missingId: {
            id = R.id.cardBody;
            // findChildViewById looks only below the root and returns null when nothing has the
            // id, which leaves the block.
            TextView cardBody = ViewBindings.findChildViewById(rootView, id);
            if (cardBody == null) {
                break missingId;
            }

            id = R.id.cardCta;
            MaterialButton cardCta = ViewBindings.findChildViewById(rootView, id);
            if (cardCta == null) {
                break missingId;
            }

            id = R.id.cardHeadline;
            TextView cardHeadline = ViewBindings.findChildViewById(rootView, id);
            if (cardHeadline == null) {
                break missingId;
            }

            id = R.id.cardImage;
            ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.cardLayout;
            // The assignment casts to ConstraintLayout, so a view with this id of another class
            // throws ClassCastException rather than being reported missing.
            ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.closeCardBtn;
            ImageView closeCardBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeCardBtn == null) {
                break missingId;
            }

            id = R.id.dashboardPlanCard;
            MaterialCardView dashboardPlanCard = ViewBindings.findChildViewById(rootView, id);
            if (dashboardPlanCard == null) {
                break missingId;
            }

            id = R.id.loading;
            // This is the last lookup. For example, if only loading is absent, eight views are
            // found first and id is R.id.loading at the break.
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // The root must be a MaterialCardView for this cast to succeed.
            return new ViewDashboardNrtPlanBinding((MaterialCardView) rootView, cardBody, cardCta,
                    cardHeadline, cardImage, cardLayout, cardTitle, closeCardBtn, dashboardPlanCard, loading);
        }
        // Reached only by break; getResourceName turns the stored id into its package:id/name
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
