package com.garmerio.smokefree.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Card binding with a close icon and a call-to-action button; the card root is public and returned
 * by getRoot.
 */
public final class ViewDashboardCertificateSignUpBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialButton certificateCta;

    @NonNull
    public final ImageView closeCertificateCard;

    /**
     * The root is the last argument here but the first field assigned. All three types differ, so
     * a call that puts the root first fails to compile.
     */
    public ViewDashboardCertificateSignUpBinding(@NonNull ImageView closeCertificateCard,
            @NonNull MaterialButton certificateCta,
            @NonNull MaterialCardView rootView) {
        this.rootView = rootView;
        this.certificateCta = certificateCta;
        this.closeCertificateCard = closeCertificateCard;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

}
