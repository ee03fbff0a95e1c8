/*
 * Binds the dashboard card layout whose root is a DashboardCardView containing another
 * DashboardCardView, dashboardFacebookCard, found by id under it.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.dashboard.ui.DashboardCardView;

public final class ViewDashboardFacebookBinding implements ViewBinding {
    @NonNull
    public final DashboardCardView rootView;

    @NonNull
    public final DashboardCardView dashboardFacebookCard;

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

    @NonNull
    public static ViewDashboardFacebookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the outer DashboardCardView for bind. parent must be non-null
        // if attachToParent is true.
        View root = inflater.inflate(R.layout.view_dashboard_facebook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDashboardFacebookBinding bind(@NonNull View rootView) {
        // Holds the single id checked, for the exception message.
        int id;
        missingId: {
            id = R.id.dashboardFacebookCard;
            // findChildViewById skips the root itself, so this id must be on a descendant; the
            // inner card is a distinct view from rootView.
            DashboardCardView dashboardFacebookCard = ViewBindings.findChildViewById(rootView, id);
            if (dashboardFacebookCard == null) {
                break missingId;
            }

            // The outer view must be a DashboardCardView for this cast.
            return new ViewDashboardFacebookBinding((DashboardCardView) rootView, dashboardFacebookCard);
        }
        // Reached only when no descendant carries the card's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
