/*
 * Hands each value this RxJava Action1 receives to the stored MissionsHolder's setData, cast to a
 * Mission, so the holder is updated once per delivered value.
 */
package com.garmerio.smokefree.ui.main;

import com.garmerio.smokefree.ui.main.missions.Mission;

import rx.functions.Action1;

final class MissionsHolderDataAction implements Action1 {
    /**
     * Fixed at construction; all deliveries reach this one holder instance.
     */
    private final DashboardFragment.DashboardAdapter.MissionsHolder holder;

    private MissionsHolderDataAction(DashboardFragment.DashboardAdapter.MissionsHolder holder) {
        this.holder = holder;
    }

    private static Action1 getLambda(DashboardFragment.DashboardAdapter.MissionsHolder holder) {
        return new MissionsHolderDataAction(holder);
    }

    public static Action1 lambdaFactory$(DashboardFragment.DashboardAdapter.MissionsHolder holder) {
        return new MissionsHolderDataAction(holder);
    }

    @Override
    public void call(Object object) {
        // A value that is not a Mission throws ClassCastException; null reaches setData unchanged.
        holder.setData((Mission) object);
    }
}
