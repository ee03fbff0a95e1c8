package com.garmerio.smokefree.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Dismissable link-account card: a close icon and an explore button inside a public card root.
 */
public final class ViewDashboardLinkAccountBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView closeLinkAccountBtn;

    @NonNull
    public final MaterialButton linkAccountExplore;

    /**
     * The root is the last argument but the first field assigned. The argument types all differ,
     * so a root-first call fails to compile.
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

}
