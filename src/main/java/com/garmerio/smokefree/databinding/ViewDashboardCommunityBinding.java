/*
 * Binds the community card on the dashboard: a MaterialCardView root with a close image and a
 * primary button. inflate creates the card and passes it to bind. bind finds the close image, then
 * the button, by id, and throws naming the first one absent.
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

public final class ViewDashboardCommunityBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView supportCardCloseBtn;

    @NonNull
    public final MaterialButton supportCardPrimaryBtn;

    /**
     * The root comes last, after the two child views, matching the argument order used by bind.
     */
    public ViewDashboardCommunityBinding(@NonNull ImageView supportCardCloseBtn,
            @NonNull MaterialButton supportCardPrimaryBtn,
            @NonNull MaterialCardView rootView) {
        this.rootView = rootView;
        this.supportCardCloseBtn = supportCardCloseBtn;
        this.supportCardPrimaryBtn = supportCardPrimaryBtn;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDashboardCommunityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the card itself is returned. addView needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_dashboard_community, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDashboardCommunityBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break leaves the failing view's id here.
        int id;
        missingId: {
            id = R.id.supportCardCloseBtn;
            ImageView supportCardCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (supportCardCloseBtn == null) {
                break missingId;
            }

            id = R.id.supportCardPrimaryBtn;
            MaterialButton supportCardPrimaryBtn = ViewBindings.findChildViewById(rootView, id);
            if (supportCardPrimaryBtn == null) {
                break missingId;
            }

            // The root must be a MaterialCardView; it is cast only after both children were found.
            return new ViewDashboardCommunityBinding(supportCardCloseBtn, supportCardPrimaryBtn,
                    (MaterialCardView) rootView);
        }
        // For example, a card lacking supportCardCloseBtn fails at the first lookup, and the
        // button is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
