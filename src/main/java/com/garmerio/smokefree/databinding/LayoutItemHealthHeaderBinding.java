/*
 * Binds the health list header, a LinearLayout root holding a single TextView. The binding comes
 * either from inflating the layout or from an existing root passed to bind, which requires that
 * text view to be found under the root.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class LayoutItemHealthHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView healthHeaderText;

    public LayoutItemHealthHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView healthHeaderText) {
        this.rootView = rootView;
        this.healthHeaderText = healthHeaderText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemHealthHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the header itself is returned. Attaching through addView needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.layout_item_health_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemHealthHeaderBinding bind(@NonNull View rootView) {
        // Holds the id for the message in case the lookup below fails.
        int id;
        missingId: {
            id = R.id.healthHeaderText;
            TextView healthHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (healthHeaderText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new LayoutItemHealthHeaderBinding((LinearLayout) rootView, healthHeaderText);
        }
        // getResourceName turns the int id into its package:id/name string, here the one for
        // healthHeaderText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
