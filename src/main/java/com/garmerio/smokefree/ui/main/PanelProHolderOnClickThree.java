/*
 * Acts as an Android View.OnClickListener that forwards each click and its View to the stored
 * PanelProHolder's _lambda$init$2.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

final class PanelProHolderOnClickThree implements View.OnClickListener {
    /**
     * Set once by the constructor, binding the listener to one holder.
     */
    private final DashboardFragment.DashboardAdapter.PanelProHolder holder;

    private PanelProHolderOnClickThree(DashboardFragment.DashboardAdapter.PanelProHolder holder) {
        this.holder = holder;
    }

    private static View.OnClickListener getLambda(DashboardFragment.DashboardAdapter.PanelProHolder holder) {
        return new PanelProHolderOnClickThree(holder);
    }

    public static View.OnClickListener lambdaFactory$(DashboardFragment.DashboardAdapter.PanelProHolder holder) {
        // Each call creates a new listener; separate listeners for one holder act the same.
        return new PanelProHolderOnClickThree(holder);
    }

    @Override
    public void onClick(View view) {
        holder._lambda$init$2(view);
    }
}
