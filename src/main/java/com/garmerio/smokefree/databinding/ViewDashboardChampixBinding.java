package com.garmerio.smokefree.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.databinding.CropImageActivityBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * champixDetails holds a nested binding from the cropper library rather than a view. Its views are
 * reached through that binding's own fields.
 */
public final class ViewDashboardChampixBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final TextView champixCardTitle;

    @NonNull
    public final CropImageActivityBinding champixDetails;

    @NonNull
    public final MaterialButton exploreChampix;

    /**
     * Only champixDetails is a binding; the other three arguments are views, and each has a
     * distinct type, so the compiler catches a misordered call.
     */
    public ViewDashboardChampixBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView champixCardTitle,
            @NonNull CropImageActivityBinding champixDetails,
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

}
