/*
 * Binds the clinic dashboard card layout, whose root is a SupportCardView containing a second
 * SupportCardView that bind finds by id.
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
import com.garmerio.smokefree.support.ui.SupportCardView;

public final class ViewDashboardClinicBinding implements ViewBinding {
    @NonNull
    public final SupportCardView rootView;

    @NonNull
    public final SupportCardView supportDashboardClinicCard;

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

    @NonNull
    public static ViewDashboardClinicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the outer SupportCardView itself. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_dashboard_clinic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDashboardClinicBinding bind(@NonNull View rootView) {
        // Holds the single id checked, for the exception message.
        int id;
        missingId: {
            id = R.id.supportDashboardClinicCard;
            // findChildViewById searches only below the root, so this id must belong to a
            // descendant; a root carrying the id does not count.
            SupportCardView supportDashboardClinicCard = ViewBindings.findChildViewById(rootView, id);
            if (supportDashboardClinicCard == null) {
                break missingId;
            }

            // The outer view is cast to SupportCardView and kept separately from the inner card
            // found above.
            return new ViewDashboardClinicBinding((SupportCardView) rootView, supportDashboardClinicCard);
        }
        // Reached only when no descendant has the clinic card's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
