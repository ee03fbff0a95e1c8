/*
 * Wraps ProgressHolder.getData as a Callable. call() asks the bound holder for its data and hands
 * the result back untyped as Object.
 */
package com.garmerio.smokefree.ui.main;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.concurrent.Callable;

final class DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$2 implements Callable {
    private final DashboardFragment.DashboardAdapter.ProgressHolder arg$1;

    private DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$2(DashboardFragment.DashboardAdapter.ProgressHolder progressHolder) {
        this.arg$1 = progressHolder;
    }

    private static Callable get$Lambda(DashboardFragment.DashboardAdapter.ProgressHolder progressHolder) {
        return new DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$2(progressHolder);
    }

    /**
     * Returns a fresh Callable bound to the given holder on every call.
     */
    public static Callable lambdaFactory$(DashboardFragment.DashboardAdapter.ProgressHolder progressHolder) {
        return new DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$2(progressHolder);
    }

    @Override
    @LambdaForm$Hidden
    public Object call() {
        // An exception from getData propagates to the caller of call() as is. Because the Callable
        // type is raw, callers must cast the result themselves.
        return this.arg$1.getData();
    }
}
