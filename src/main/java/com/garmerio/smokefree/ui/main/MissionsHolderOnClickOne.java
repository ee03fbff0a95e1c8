/*
 * Acts as an Android View.OnClickListener that forwards each click, with the clicked View, to the
 * stored MissionsHolder's _lambda$init$0.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

final class MissionsHolderOnClickOne implements View.OnClickListener {
    /**
     * Set once by the constructor, so the listener stays bound to one MissionsHolder.
     */
    private final DashboardFragment.DashboardAdapter.MissionsHolder holder;

    private MissionsHolderOnClickOne(DashboardFragment.DashboardAdapter.MissionsHolder holder) {
        this.holder = holder;
    }

    private static View.OnClickListener getLambda(DashboardFragment.DashboardAdapter.MissionsHolder holder) {
        return new MissionsHolderOnClickOne(holder);
    }

    public static View.OnClickListener lambdaFactory$(DashboardFragment.DashboardAdapter.MissionsHolder holder) {
        // Builds a new listener on each call; two calls yield separate objects that forward to the
        // same holder.
        return new MissionsHolderOnClickOne(holder);
    }

    @Override
    public void onClick(View view) {
        holder._lambda$init$0(view);
    }
}
