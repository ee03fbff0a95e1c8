package com.garmerio.smokefree.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Header row binding: a LinearLayout root holding one text view, both fixed at construction.
 */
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

}
