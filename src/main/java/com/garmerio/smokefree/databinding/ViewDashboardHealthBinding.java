package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.garmerio.smokefree.ui.custom.views.CircleProgressBar;

/**
 * rootView and dashboardHealthCard are separate fields of the same card type, and getRoot returns
 * only rootView.
 */
public final class ViewDashboardHealthBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView dashboardHealthCard;

    @NonNull
    public final MaterialButton dashboardHealthExplore;

    @NonNull
    public final CircleProgressBar dashboardHealthProgressOne;

    @NonNull
    public final CircleProgressBar dashboardHealthProgressThree;

    @NonNull
    public final CircleProgressBar dashboardHealthProgressTwo;

    @NonNull
    public final ImageView dashboardHealthShare;

    @NonNull
    public final TextView fragmentMainDashboardHealthBranding;

    /**
     * Arguments follow alphabetical field order, which is why the progress bars come as One,
     * Three, Two. All three are CircleProgressBars, so passing them in numeric order compiles but
     * binds each bar to the wrong field.
     */
    public ViewDashboardHealthBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView dashboardHealthCard,
            @NonNull MaterialButton dashboardHealthExplore,
            @NonNull CircleProgressBar dashboardHealthProgressOne,
            @NonNull CircleProgressBar dashboardHealthProgressThree,
            @NonNull CircleProgressBar dashboardHealthProgressTwo,
            @NonNull ImageView dashboardHealthShare,
            @NonNull TextView fragmentMainDashboardHealthBranding) {
        this.rootView = rootView;
        this.dashboardHealthCard = dashboardHealthCard;
        this.dashboardHealthExplore = dashboardHealthExplore;
        this.dashboardHealthProgressOne = dashboardHealthProgressOne;
        this.dashboardHealthProgressThree = dashboardHealthProgressThree;
        this.dashboardHealthProgressTwo = dashboardHealthProgressTwo;
        this.dashboardHealthShare = dashboardHealthShare;
        this.fragmentMainDashboardHealthBranding = fragmentMainDashboardHealthBranding;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

}
