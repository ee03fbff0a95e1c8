/*
 * Feeds each value this RxJava Action1 receives, cast to String, into the stored
 * MoneySavedHolder's _lambda$bind$4.
 */
package com.garmerio.smokefree.ui.main;

import rx.functions.Action1;

final class MoneySavedHolderFirstStringAction implements Action1 {
    /**
     * Set once at construction, so every received string goes to this holder.
     */
    private final DashboardFragment.DashboardAdapter.MoneySavedHolder holder;

    private MoneySavedHolderFirstStringAction(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        this.holder = holder;
    }

    private static Action1 getLambda(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        return new MoneySavedHolderFirstStringAction(holder);
    }

    public static Action1 lambdaFactory$(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        return new MoneySavedHolderFirstStringAction(holder);
    }

    @Override
    public void call(Object object) {
        // A value that is not a String throws ClassCastException; null is passed through
        // unchanged.
        holder._lambda$bind$4((String) object);
    }
}
