/*
 * Binds a health list item: a MaterialCardView root holding an icon, an achieved icon, a share
 * image, milestone and title text, and a CircleProgressBar. inflate creates the card without
 * attaching it, optionally adds it to parent, and passes it to bind. bind resolves the six
 * children by id in order and throws on the first one absent. The binding only stores references
 * and sets no content on the views.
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
import com.google.android.material.card.MaterialCardView;
import com.garmerio.smokefree.ui.custom.views.CircleProgressBar;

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
     * Assigns the views as given; nothing here checks that they belong to one card.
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

    @NonNull
    public static LayoutItemHealthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the card is returned rather than parent, and parent only
        // provides layout params. The addView below needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_item_health, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemHealthBinding bind(@NonNull View rootView) {
        // Tracks the id most recently looked up, which is what the message reports after a break.
        int id;
        missingId: {
            id = R.id.healthItemAchievedIcon;
            ImageView healthItemAchievedIcon = ViewBindings.findChildViewById(rootView, id);
            if (healthItemAchievedIcon == null) {
                break missingId;
            }

            id = R.id.healthItemIcon;
            ImageView healthItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (healthItemIcon == null) {
                break missingId;
            }

            id = R.id.healthItemMilestone;
            TextView healthItemMilestone = ViewBindings.findChildViewById(rootView, id);
            if (healthItemMilestone == null) {
                break missingId;
            }

            id = R.id.healthItemProgress;
            // CircleProgressBar comes from the app's own views package. The generic lookup casts
            // to it, so a view of another class with this id throws ClassCastException.
            CircleProgressBar healthItemProgress = ViewBindings.findChildViewById(rootView, id);
            if (healthItemProgress == null) {
                break missingId;
            }

            id = R.id.healthItemShare;
            ImageView healthItemShare = ViewBindings.findChildViewById(rootView, id);
            if (healthItemShare == null) {
                break missingId;
            }

            id = R.id.healthItemTitle;
            TextView healthItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (healthItemTitle == null) {
                break missingId;
            }

            // The card root must be a MaterialCardView for this cast to succeed.
            return new LayoutItemHealthBinding((MaterialCardView) rootView, healthItemAchievedIcon,
                    healthItemIcon, healthItemMilestone, healthItemProgress, healthItemShare,
                    healthItemTitle);
        }
        // For example, when healthItemShare is the first missing view, the four lookups before it
        // succeed, id is R.id.healthItemShare, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
