package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmerio.smokefree.dashboard.ui.DashboardCardView;

public final class ViewDashboardFacebookBinding implements ViewBinding {
    @NonNull
    public final DashboardCardView rootView;

    @NonNull
    public final DashboardCardView dashboardFacebookCard;

    /**
     * Both arguments are DashboardCardView, so the compiler cannot catch a swap. getRoot returns
     * the first one.
     */
    public ViewDashboardFacebookBinding(@NonNull DashboardCardView rootView,
            @NonNull DashboardCardView dashboardFacebookCard) {
        this.rootView = rootView;
        this.dashboardFacebookCard = dashboardFacebookCard;
    }

    @Override
    @NonNull
    public DashboardCardView getRoot() {
        return rootView;
    }

}
