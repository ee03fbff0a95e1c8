/*
 * Binds a dashboard card: a MaterialCardView root with a title, an explore button and an included
 * details layout. bind resolves the title, then the details container, which it wraps through
 * LayoutChampixDetailsBinding.bind, then the button. An id missing at this level ends bind with an
 * exception that names it.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * champixDetails holds the nested binding of the included details layout rather than a view. Its
 * views are reached through that binding's own fields.
 */
public final class ViewDashboardChampixBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final TextView champixCardTitle;

    @NonNull
    public final LayoutChampixDetailsBinding champixDetails;

    @NonNull
    public final MaterialButton exploreChampix;

    /**
     * Receives the already built nested binding, not the container view.
     */
    public ViewDashboardChampixBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView champixCardTitle,
            @NonNull LayoutChampixDetailsBinding champixDetails,
            @NonNull MaterialButton exploreChampix) {
        this.rootView = rootView;
        this.champixCardTitle = champixCardTitle;
        this.champixDetails = champixDetails;
        this.exploreChampix = exploreChampix;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDashboardChampixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dashboard_champix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDashboardChampixBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.champixCardTitle;
            // A view with this id that is not a TextView throws ClassCastException in this
            // assignment.
            TextView champixCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (champixCardTitle == null) {
                break missingId;
            }

            id = R.id.champixDetails;
            // The container is looked up as a plain View; its own children are handled by the
            // nested bind below.
            View champixDetails = ViewBindings.findChildViewById(rootView, id);
            if (champixDetails == null) {
                break missingId;
            }
            // Runs before exploreChampix is looked up, so any exception from the nested bind
            // leaves this method before that lookup.
            LayoutChampixDetailsBinding binding_champixDetails = LayoutChampixDetailsBinding.bind(champixDetails);

            id = R.id.exploreChampix;
            MaterialButton exploreChampix = ViewBindings.findChildViewById(rootView, id);
            if (exploreChampix == null) {
                break missingId;
            }

            // The cast requires the root to be a MaterialCardView.
            return new ViewDashboardChampixBinding((MaterialCardView) rootView, champixCardTitle,
                    binding_champixDetails, exploreChampix);
        }
        // Names only ids tried at this level: the title, the details container or the button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
