package com.garmerio.smokefree.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewCoachMessageInMotivationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView coachInMessageMotivationDescription;

    @NonNull
    public final TextView coachInMessageMotivationTitle;

    /**
     * Description comes before title because arguments follow alphabetical field order. Both are
     * TextViews, so swapping them compiles and shows each text in the other's place.
     */
    public ViewCoachMessageInMotivationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView coachInMessageMotivationDescription,
            @NonNull TextView coachInMessageMotivationTitle) {
        this.rootView = rootView;
        this.coachInMessageMotivationDescription = coachInMessageMotivationDescription;
        this.coachInMessageMotivationTitle = coachInMessageMotivationTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
