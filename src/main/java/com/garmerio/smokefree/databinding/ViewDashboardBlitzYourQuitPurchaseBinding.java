/*
 * Binds the purchase card's buy-now and find-out-more buttons, its description text and its close
 * image. bind resolves the four by id under the given root and builds the binding through a
 * constructor that takes no root. It then records that root in the private field, which getRoot
 * returns when present.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

/**
 * The root is kept only when created through bind; otherwise getRoot derives it from the buy-now
 * button each time it is called.
 */
public final class ViewDashboardBlitzYourQuitPurchaseBinding implements ViewBinding {
    @NonNull
    public final MaterialButton blitzBuyNowBtn;

    @NonNull
    public final TextView blitzCardDescOne;

    @NonNull
    public final ImageView blitzCloseCard;

    @NonNull
    public final MaterialButton blitzFindOutMore;

    /**
     * Mutable, and null until bind assigns it after construction.
     */
    private View root;

    /**
     * Receives only the four child views and leaves root null.
     */
    public ViewDashboardBlitzYourQuitPurchaseBinding(@NonNull MaterialButton blitzBuyNowBtn,
            @NonNull TextView blitzCardDescOne,
            @NonNull ImageView blitzCloseCard,
            @NonNull MaterialButton blitzFindOutMore) {
        this.blitzBuyNowBtn = blitzBuyNowBtn;
        this.blitzCardDescOne = blitzCardDescOne;
        this.blitzCloseCard = blitzCloseCard;
        this.blitzFindOutMore = blitzFindOutMore;
    }

    // Without a stored root, resolve it from one of the bound views.
    @Override
    @NonNull
    public View getRoot() {
        // getRootView returns the button's topmost ancestor. That may sit above the card's own
        // root when the card is part of a larger hierarchy.
        return root != null ? root : blitzBuyNowBtn.getRootView();
    }

    @NonNull
    public static ViewDashboardBlitzYourQuitPurchaseBinding bind(@NonNull View rootView) {
        // Set to each id before its lookup, so the exception after the block names the one that
        // was absent.
        int id;
        missingId: {
            id = R.id.blitzBuyNowBtn;
            // findChildViewById looks only under the root's children and yields null when nothing
            // matches, which leaves the block through break.
            MaterialButton blitzBuyNowBtn = ViewBindings.findChildViewById(rootView, id);
            if (blitzBuyNowBtn == null) {
                break missingId;
            }

            id = R.id.blitzCardDescOne;
            TextView blitzCardDescOne = ViewBindings.findChildViewById(rootView, id);
            if (blitzCardDescOne == null) {
                break missingId;
            }

            id = R.id.blitzCloseCard;
            ImageView blitzCloseCard = ViewBindings.findChildViewById(rootView, id);
            if (blitzCloseCard == null) {
                break missingId;
            }

            id = R.id.blitzFindOutMore;
            MaterialButton blitzFindOutMore = ViewBindings.findChildViewById(rootView, id);
            if (blitzFindOutMore == null) {
                break missingId;
            }

            ViewDashboardBlitzYourQuitPurchaseBinding binding =
                    new ViewDashboardBlitzYourQuitPurchaseBinding(blitzBuyNowBtn, blitzCardDescOne,
                    blitzCloseCard, blitzFindOutMore);
            // Assigned after the constructor because the constructor takes no root. This makes
            // getRoot return exactly the view passed in.
            binding.root = rootView;
            return binding;
        }
        // For example, with only blitzFindOutMore absent, id is R.id.blitzFindOutMore here and the
        // message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
