/*
 * Binds the health card on the dashboard: a MaterialCardView root holding an inner
 * MaterialCardView, an explore button, three CircleProgressBar views, a share image and a branding
 * text. inflate creates the card detached, optionally attaches it to parent, and passes it to
 * bind. bind finds the seven children by id and builds the binding only when all are present. The
 * progress views are looked up and passed in the order One, Three, Two.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.garmerio.smokefree.ui.custom.views.CircleProgressBar;

public final class ViewDashboardHealthBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    /**
     * Distinct from rootView: this card is found by id under the root, not the root itself.
     */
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
     * Progress parameters come in the order One, Three, Two. Because all three share a type,
     * changing their positions here without changing bind would put views in the wrong fields
     * without any error.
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

    @NonNull
    public static ViewDashboardHealthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the card itself is returned. addView needs parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_dashboard_health, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDashboardHealthBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it names the first view not found.
        int id;
        missingId: {
            id = R.id.dashboardHealthCard;
            MaterialCardView dashboardHealthCard = ViewBindings.findChildViewById(rootView, id);
            if (dashboardHealthCard == null) {
                break missingId;
            }

            id = R.id.dashboardHealthExplore;
            MaterialButton dashboardHealthExplore = ViewBindings.findChildViewById(rootView, id);
            if (dashboardHealthExplore == null) {
                break missingId;
            }

            id = R.id.dashboardHealthProgressOne;
            // The three progress lookups run One, Three, Two. If Three and Two are both missing,
            // the message names Three.
            CircleProgressBar dashboardHealthProgressOne = ViewBindings.findChildViewById(rootView, id);
            if (dashboardHealthProgressOne == null) {
                break missingId;
            }

            id = R.id.dashboardHealthProgressThree;
            CircleProgressBar dashboardHealthProgressThree = ViewBindings.findChildViewById(rootView, id);
            if (dashboardHealthProgressThree == null) {
                break missingId;
            }

            id = R.id.dashboardHealthProgressTwo;
            CircleProgressBar dashboardHealthProgressTwo = ViewBindings.findChildViewById(rootView, id);
            if (dashboardHealthProgressTwo == null) {
                break missingId;
            }

            id = R.id.dashboardHealthShare;
            ImageView dashboardHealthShare = ViewBindings.findChildViewById(rootView, id);
            if (dashboardHealthShare == null) {
                break missingId;
            }

            // This is the last lookup, so a missing branding view is reported only after the six
            // others were found.
            id = R.id.fragmentMainDashboardHealthBranding;
            TextView fragmentMainDashboardHealthBranding = ViewBindings.findChildViewById(rootView, id);
            if (fragmentMainDashboardHealthBranding == null) {
                break missingId;
            }

            // Arguments mirror the constructor order. Nothing tells the three CircleProgressBar
            // arguments apart, so their position alone decides which field gets which view.
            return new ViewDashboardHealthBinding((MaterialCardView) rootView, dashboardHealthCard,
                    dashboardHealthExplore, dashboardHealthProgressOne, dashboardHealthProgressThree,
                    dashboardHealthProgressTwo, dashboardHealthShare, fragmentMainDashboardHealthBranding);
        }
        // getResourceName converts the failing id into its package:id/name string for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
