/*
 * Adapts an error callback to an RxJava Action1. A delivered Throwable is passed, together with
 * the bound DashboardAdapter, to the static ProgressHolder._lambda$bind$1.
 */
package com.garmerio.smokefree.ui.main;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$4 implements Action1 {
    /**
     * Holds the adapter rather than a holder, because the static target takes the adapter as its
     * first argument.
     */
    private final DashboardFragment.DashboardAdapter arg$1;

    private DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$4(DashboardFragment.DashboardAdapter dashboardAdapter) {
        this.arg$1 = dashboardAdapter;
    }

    private static Action1 get$Lambda(DashboardFragment.DashboardAdapter dashboardAdapter) {
        return new DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$4(dashboardAdapter);
    }

    public static Action1 lambdaFactory$(DashboardFragment.DashboardAdapter dashboardAdapter) {
        return new DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$4(dashboardAdapter);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // A value that is not a Throwable fails the cast with ClassCastException before the static
        // method is reached.
        DashboardFragment.DashboardAdapter.ProgressHolder._lambda$bind$1(this.arg$1, (Throwable) obj);
    }
}
