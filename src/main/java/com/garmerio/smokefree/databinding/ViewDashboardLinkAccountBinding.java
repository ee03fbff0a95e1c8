/*
 * Binds the link-account card on the dashboard: a MaterialCardView root with a close image and an
 * explore button. inflate creates the card and passes it to bind. bind finds the close image, then
 * the button, by id, and throws naming the first one missing.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ViewDashboardLinkAccountBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView closeLinkAccountBtn;

    @NonNull
    public final MaterialButton linkAccountExplore;

    /**
     * The root is the last parameter, after the two child views; bind passes its arguments in this
     * order.
     */
    public ViewDashboardLinkAccountBinding(@NonNull ImageView closeLinkAccountBtn,
            @NonNull MaterialButton linkAccountExplore,
            @NonNull MaterialCardView rootView) {
        this.rootView = rootView;
        this.closeLinkAccountBtn = closeLinkAccountBtn;
        this.linkAccountExplore = linkAccountExplore;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDashboardLinkAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the card itself is returned. addView needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_dashboard_link_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDashboardLinkAccountBinding bind(@NonNull View rootView) {
        // Each lookup writes its id here first, so a break leaves the id of the view not found.
        int id;
        missingId: {
            id = R.id.closeLinkAccountBtn;
            ImageView closeLinkAccountBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeLinkAccountBtn == null) {
                break missingId;
            }

            id = R.id.linkAccountExplore;
            MaterialButton linkAccountExplore = ViewBindings.findChildViewById(rootView, id);
            if (linkAccountExplore == null) {
                break missingId;
            }

            // The cast to MaterialCardView happens only after both children were found.
            return new ViewDashboardLinkAccountBinding(closeLinkAccountBtn, linkAccountExplore,
                    (MaterialCardView) rootView);
        }
        // For example, if only linkAccountExplore is absent, the close image is found and
        // discarded, and the message names linkAccountExplore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
