package com.garmerio.smokefree.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Dismissable support card: a close icon and a primary button inside a public card root.
 */
public final class ViewDashboardCommunityBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView supportCardCloseBtn;

    @NonNull
    public final MaterialButton supportCardPrimaryBtn;

    /**
     * The root is passed last but stored first. Each argument has a distinct type, so a call with
     * the root first fails to compile.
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

}
