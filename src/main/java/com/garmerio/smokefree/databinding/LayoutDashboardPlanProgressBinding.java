package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.garmerio.smokefree.dashboard.ui.CheckInView;

/**
 * Unlike most bindings here, this one keeps no root field and holds only the child views.
 */
public final class LayoutDashboardPlanProgressBinding implements ViewBinding {
    @NonNull
    public final CheckInView planCheckInView;

    @NonNull
    public final ImageView planProgressCloseBtn;

    @NonNull
    public final MaterialButton planProgressCta;

    @NonNull
    public final TextView planProgressQuoteAuthorName;

    @NonNull
    public final TextView planProgressQuoteBody;

    @NonNull
    public final TextView planProgressSubtitle;

    @NonNull
    public final TextView planProgressTitle;

    /**
     * Arguments follow alphabetical field order, and four of them are TextViews. A swap among
     * those compiles and puts text on the wrong view.
     */
    public LayoutDashboardPlanProgressBinding(@NonNull CheckInView planCheckInView,
            @NonNull ImageView planProgressCloseBtn,
            @NonNull MaterialButton planProgressCta,
            @NonNull TextView planProgressQuoteAuthorName,
            @NonNull TextView planProgressQuoteBody,
            @NonNull TextView planProgressSubtitle,
            @NonNull TextView planProgressTitle) {
        this.planCheckInView = planCheckInView;
        this.planProgressCloseBtn = planProgressCloseBtn;
        this.planProgressCta = planProgressCta;
        this.planProgressQuoteAuthorName = planProgressQuoteAuthorName;
        this.planProgressQuoteBody = planProgressQuoteBody;
        this.planProgressSubtitle = planProgressSubtitle;
        this.planProgressTitle = planProgressTitle;
    }

    // No root is stored, so resolve it from one of the bound views.
    @Override
    @NonNull
    public View getRoot() {
        // getRootView returns the topmost view of whatever hierarchy planCheckInView is in. Once
        // that is attached to a window, the result can sit above this layout's own top view.
        return planCheckInView.getRootView();
    }

}
