/*
 * Binds the certificate sign-up card: a MaterialCardView root with a close image and a
 * call-to-action button. inflate creates the card and passes it to bind. bind finds the close
 * image, then the button, by id, and fails with the name of the first one missing.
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

public final class ViewDashboardCertificateSignUpBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialButton certificateCta;

    @NonNull
    public final ImageView closeCertificateCard;

    /**
     * Takes the root last, after the two child views; bind passes its arguments in this order.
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

    @NonNull
    public static ViewDashboardCertificateSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the card itself is returned. A non-null parent is
        // needed if attachToParent is true.
        View root = inflater.inflate(R.layout.view_dashboard_certificate_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDashboardCertificateSignUpBinding bind(@NonNull View rootView) {
        // Records the id of each lookup before it runs, so the exception can name the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.closeCertificateCard;
            ImageView closeCertificateCard = ViewBindings.findChildViewById(rootView, id);
            if (closeCertificateCard == null) {
                break missingId;
            }

            id = R.id.certificateCta;
            MaterialButton certificateCta = ViewBindings.findChildViewById(rootView, id);
            if (certificateCta == null) {
                break missingId;
            }

            // The root is cast to MaterialCardView as the final argument, only after both lookups
            // have succeeded.
            return new ViewDashboardCertificateSignUpBinding(closeCertificateCard, certificateCta,
                    (MaterialCardView) rootView);
        }
        // For example, if only certificateCta is absent, id holds R.id.certificateCta here and its
        // package:id/name string ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
