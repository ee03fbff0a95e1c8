/*
 * Acts as an Android View.OnClickListener that forwards each click, with its View, to the stored
 * MissionsHolder's _lambda$init$1, a different handler from the one MissionsHolderOnClickOne
 * reaches.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

final class MissionsHolderOnClickTwo implements View.OnClickListener {
    /**
     * Set once by the constructor, binding the listener to one holder.
     */
    private final DashboardFragment.DashboardAdapter.MissionsHolder holder;

    private MissionsHolderOnClickTwo(DashboardFragment.DashboardAdapter.MissionsHolder holder) {
        this.holder = holder;
    }

    private static View.OnClickListener getLambda(DashboardFragment.DashboardAdapter.MissionsHolder holder) {
        return new MissionsHolderOnClickTwo(holder);
    }

    public static View.OnClickListener lambdaFactory$(DashboardFragment.DashboardAdapter.MissionsHolder holder) {
        // Each call creates a fresh listener instance for the given holder.
        return new MissionsHolderOnClickTwo(holder);
    }

    @Override
    public void onClick(View view) {
        holder._lambda$init$1(view);
    }
}
