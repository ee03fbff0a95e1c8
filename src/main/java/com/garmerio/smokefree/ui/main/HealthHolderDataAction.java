/*
 * Passes each value this RxJava Action1 receives to the stored HealthHolder's setData, after
 * casting it to a List.
 */
package com.garmerio.smokefree.ui.main;

import java.util.List;

import rx.functions.Action1;

final class HealthHolderDataAction implements Action1 {
    /**
     * Set once by the private constructor, so every call writes into this same holder.
     */
    private final DashboardFragment.DashboardAdapter.HealthHolder holder;

    private HealthHolderDataAction(DashboardFragment.DashboardAdapter.HealthHolder holder) {
        this.holder = holder;
    }

    private static Action1 getLambda(DashboardFragment.DashboardAdapter.HealthHolder holder) {
        return new HealthHolderDataAction(holder);
    }

    public static Action1 lambdaFactory$(DashboardFragment.DashboardAdapter.HealthHolder holder) {
        return new HealthHolderDataAction(holder);
    }

    @Override
    public void call(Object object) {
        // A value that is not a List throws ClassCastException here; null is passed to setData as
        // is.
        holder.setData((List) object);
    }
}
