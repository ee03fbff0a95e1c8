/*
 * Feeds each value this RxJava Action1 receives, cast to String, into the stored
 * MoneySavedHolder's _lambda$bind$7.
 */
package com.garmerio.smokefree.ui.main;

import rx.functions.Action1;

final class MoneySavedHolderSecondStringAction implements Action1 {
    /**
     * Set once at construction, so all received strings go to this one holder.
     */
    private final DashboardFragment.DashboardAdapter.MoneySavedHolder holder;

    private MoneySavedHolderSecondStringAction(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        this.holder = holder;
    }

    private static Action1 getLambda(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        return new MoneySavedHolderSecondStringAction(holder);
    }

    public static Action1 lambdaFactory$(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        return new MoneySavedHolderSecondStringAction(holder);
    }

    @Override
    public void call(Object object) {
        // A value that is not a String throws ClassCastException; null reaches _lambda$bind$7
        // unchanged.
        holder._lambda$bind$7((String) object);
    }
}
