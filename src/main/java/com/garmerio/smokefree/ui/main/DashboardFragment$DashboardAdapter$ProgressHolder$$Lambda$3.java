/*
 * Adapts ProgressHolder.setData to an RxJava Action1, so each value delivered to call() is handed
 * to the holder as a ProgressData.
 */
package com.garmerio.smokefree.ui.main;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$3 implements Action1 {
    private final DashboardFragment.DashboardAdapter.ProgressHolder arg$1;

    private DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$3(DashboardFragment.DashboardAdapter.ProgressHolder progressHolder) {
        this.arg$1 = progressHolder;
    }

    private static Action1 get$Lambda(DashboardFragment.DashboardAdapter.ProgressHolder progressHolder) {
        return new DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$3(progressHolder);
    }

    /**
     * Each call returns a new Action1 bound to the given holder.
     */
    public static Action1 lambdaFactory$(DashboardFragment.DashboardAdapter.ProgressHolder progressHolder) {
        return new DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$3(progressHolder);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // The cast is only checked at run time. A delivered value that is not a ProgressData
        // throws ClassCastException here, before setData runs, while null passes through to
        // setData.
        this.arg$1.setData((DashboardFragment.DashboardAdapter.ProgressHolder.ProgressData) obj);
    }
}
