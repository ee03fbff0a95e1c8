/*
 * Acts as an Android View.OnClickListener that forwards each click and its View to the stored
 * MoneySavedHolder's _lambda$init$0.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

final class MoneySavedHolderOnClickOne implements View.OnClickListener {
    /**
     * Set once by the constructor, binding the listener to one holder.
     */
    private final DashboardFragment.DashboardAdapter.MoneySavedHolder holder;

    private MoneySavedHolderOnClickOne(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        this.holder = holder;
    }

    private static View.OnClickListener getLambda(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        return new MoneySavedHolderOnClickOne(holder);
    }

    public static View.OnClickListener lambdaFactory$(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        // Each call creates a new listener; separate listeners for the same holder forward
        // identically.
        return new MoneySavedHolderOnClickOne(holder);
    }

    @Override
    public void onClick(View view) {
        holder._lambda$init$0(view);
    }
}
