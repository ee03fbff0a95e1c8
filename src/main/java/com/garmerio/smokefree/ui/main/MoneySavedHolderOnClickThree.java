/*
 * Acts as an Android View.OnClickListener that forwards each click and its View to the stored
 * MoneySavedHolder's _lambda$init$2, distinct from the handlers the One and Two listeners reach.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

final class MoneySavedHolderOnClickThree implements View.OnClickListener {
    /**
     * Set once by the constructor, binding the listener to one holder.
     */
    private final DashboardFragment.DashboardAdapter.MoneySavedHolder holder;

    private MoneySavedHolderOnClickThree(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        this.holder = holder;
    }

    private static View.OnClickListener getLambda(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        return new MoneySavedHolderOnClickThree(holder);
    }

    public static View.OnClickListener lambdaFactory$(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        // Each call returns a new listener for the given holder.
        return new MoneySavedHolderOnClickThree(holder);
    }

    @Override
    public void onClick(View view) {
        holder._lambda$init$2(view);
    }
}
