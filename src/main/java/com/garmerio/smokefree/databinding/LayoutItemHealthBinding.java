package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.garmerio.smokefree.ui.custom.views.CircleProgressBar;

/**
 * Binding for one health list item; the card root is public and is what getRoot returns.
 */
public final class LayoutItemHealthBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView healthItemAchievedIcon;

    @NonNull
    public final ImageView healthItemIcon;

    @NonNull
    public final TextView healthItemMilestone;

    @NonNull
    public final CircleProgressBar healthItemProgress;

    @NonNull
    public final ImageView healthItemShare;

    @NonNull
    public final TextView healthItemTitle;

    /**
     * Arguments follow alphabetical field order. The three ImageViews (achieved icon, icon, share)
     * and the two TextViews can each be swapped within their group without a compile error.
     */
    public LayoutItemHealthBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView healthItemAchievedIcon,
            @NonNull ImageView healthItemIcon,
            @NonNull TextView healthItemMilestone,
            @NonNull CircleProgressBar healthItemProgress,
            @NonNull ImageView healthItemShare,
            @NonNull TextView healthItemTitle) {
        this.rootView = rootView;
        this.healthItemAchievedIcon = healthItemAchievedIcon;
        this.healthItemIcon = healthItemIcon;
        this.healthItemMilestone = healthItemMilestone;
        this.healthItemProgress = healthItemProgress;
        this.healthItemShare = healthItemShare;
        this.healthItemTitle = healthItemTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

}
