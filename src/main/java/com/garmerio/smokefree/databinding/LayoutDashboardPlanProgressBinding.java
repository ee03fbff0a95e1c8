/*
 * Holds the views of the dashboard plan progress layout: a CheckInView, a close image, a
 * call-to-action button, and text views for the title, subtitle, quote body and quote author. bind
 * finds these seven by id under the given root, builds the binding through the constructor that
 * takes no root, and then writes the root into the mutable root field. getRoot reads that field
 * before falling back, so a binding built by bind reports the exact view it was bound from.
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
import com.garmerio.smokefree.dashboard.ui.CheckInView;

/**
 * Unlike most bindings here, this one holds the child views and keeps the root only when created
 * through bind.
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
     * Neither final nor set by the constructor; it stays null until bind assigns it.
     */
    private View root;

    /**
     * Takes only the seven child views, so a binding created this way has root null.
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

    // Without a stored root, resolve it from one of the bound views.
    @Override
    @NonNull
    public View getRoot() {
        // getRootView climbs to the topmost ancestor. Once the layout sits inside a larger tree,
        // the fallback can therefore return a view above the layout's own root.
        return root != null ? root : planCheckInView.getRootView();
    }

    @NonNull
    public static LayoutDashboardPlanProgressBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so the exception after the block can name the view
        // that was absent.
        int id;
        missingId: {
            id = R.id.planCheckInView;
            // findChildViewById is generic, so this assignment performs a cast. A view with this
            // id but of another class throws ClassCastException instead of reaching the null
            // check.
            CheckInView planCheckInView = ViewBindings.findChildViewById(rootView, id);
            if (planCheckInView == null) {
                break missingId;
            }

            id = R.id.planProgressCloseBtn;
            ImageView planProgressCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (planProgressCloseBtn == null) {
                break missingId;
            }

            id = R.id.planProgressCta;
            MaterialButton planProgressCta = ViewBindings.findChildViewById(rootView, id);
            if (planProgressCta == null) {
                break missingId;
            }

            id = R.id.planProgressQuoteAuthorName;
            TextView planProgressQuoteAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (planProgressQuoteAuthorName == null) {
                break missingId;
            }

            id = R.id.planProgressQuoteBody;
            TextView planProgressQuoteBody = ViewBindings.findChildViewById(rootView, id);
            if (planProgressQuoteBody == null) {
                break missingId;
            }

            id = R.id.planProgressSubtitle;
            TextView planProgressSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (planProgressSubtitle == null) {
                break missingId;
            }

            id = R.id.planProgressTitle;
            TextView planProgressTitle = ViewBindings.findChildViewById(rootView, id);
            if (planProgressTitle == null) {
                break missingId;
            }

            LayoutDashboardPlanProgressBinding binding = new LayoutDashboardPlanProgressBinding(
                    planCheckInView, planProgressCloseBtn,
                    planProgressCta, planProgressQuoteAuthorName, planProgressQuoteBody, planProgressSubtitle,
                    planProgressTitle);
            // Done after construction because the constructor has no root parameter.
            binding.root = rootView;
            return binding;
        }
        // For example, if planProgressTitle (the last lookup) is missing, the six earlier views
        // are found and discarded, and the message names planProgressTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
