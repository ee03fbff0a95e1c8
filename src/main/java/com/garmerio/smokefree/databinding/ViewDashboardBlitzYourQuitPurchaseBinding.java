package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * No root field is kept, so getRoot derives the root from the buy-now button each time it is
 * called.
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
     * blitzBuyNowBtn and blitzFindOutMore are both MaterialButtons, first and last in alphabetical
     * order. Passing them swapped compiles, and it also changes which view getRoot resolves from.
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

    // No root is stored, so resolve it from one of the bound views.
    @Override
    @NonNull
    public View getRoot() {
        return blitzBuyNowBtn.getRootView();
    }

}
