package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * rootView and dashboardPlanCard are distinct fields of the same card type, and getRoot returns
 * only rootView.
 */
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

    @NonNull
    public final MaterialCardView dashboardPlanCard;

    @NonNull
    public final ProgressBar loading;

    /**
     * Ten arguments follow alphabetical field order after the root. The three TextViews, the two
     * ImageViews and the two MaterialCardViews can each be swapped within their group without a
     * compile error.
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

}
