package com.garmerio.smokefree.databinding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewCoachMenuItemBinding implements ViewBinding {
    @NonNull
    public final Button rootView;

    @NonNull
    public final Button coachMenuItemBtn;

    /**
     * Both arguments are Buttons, so a swap still compiles. The first one becomes the root
     * returned by getRoot.
     */
    public ViewCoachMenuItemBinding(@NonNull Button rootView, @NonNull Button coachMenuItemBtn) {
        this.rootView = rootView;
        this.coachMenuItemBtn = coachMenuItemBtn;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

}
