package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmerio.smokefree.support.ui.SupportCardView;

public final class ViewDashboardClinicBinding implements ViewBinding {
    @NonNull
    public final SupportCardView rootView;

    @NonNull
    public final SupportCardView supportDashboardClinicCard;

    /**
     * Both arguments are SupportCardView, so the compiler cannot catch a swap. The first is the
     * one getRoot returns.
     */
    public ViewDashboardClinicBinding(@NonNull SupportCardView rootView,
            @NonNull SupportCardView supportDashboardClinicCard) {
        this.rootView = rootView;
        this.supportDashboardClinicCard = supportDashboardClinicCard;
    }

    @Override
    @NonNull
    public SupportCardView getRoot() {
        return rootView;
    }

}
