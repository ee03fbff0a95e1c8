/*
 * Acts as an Android View.OnClickListener that forwards each click and its View to the stored
 * MoneySavedHolder's _lambda$init$1.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

final class MoneySavedHolderOnClickTwo implements View.OnClickListener {
    /**
     * Set once by the constructor, binding the listener to one holder.
     */
    private final DashboardFragment.DashboardAdapter.MoneySavedHolder holder;

    private MoneySavedHolderOnClickTwo(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        this.holder = holder;
    }

    private static View.OnClickListener getLambda(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        return new MoneySavedHolderOnClickTwo(holder);
    }

    public static View.OnClickListener lambdaFactory$(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        // Each call builds a fresh listener; separate listeners for one holder act the same.
        return new MoneySavedHolderOnClickTwo(holder);
    }

    @Override
    public void onClick(View view) {
        holder._lambda$init$1(view);
    }
}
