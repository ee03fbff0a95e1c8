/*
 * Adapts an RxJava Action1 to the static TimePanelHolder._lambda$bind$5, passing the bound
 * DashboardAdapter together with each delivered Throwable.
 */
package com.garmerio.smokefree.ui.main;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$6 implements Action1 {
    /**
     * The adapter, not a holder, is stored, because the static target takes it as its first
     * argument.
     */
    private final DashboardFragment.DashboardAdapter arg$1;

    private DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$6(DashboardFragment.DashboardAdapter dashboardAdapter) {
        this.arg$1 = dashboardAdapter;
    }

    private static Action1 get$Lambda(DashboardFragment.DashboardAdapter dashboardAdapter) {
        return new DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$6(dashboardAdapter);
    }

    public static Action1 lambdaFactory$(DashboardFragment.DashboardAdapter dashboardAdapter) {
        return new DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$6(dashboardAdapter);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // A value that is not a Throwable fails the cast with ClassCastException; null passes the
        // cast and reaches the static method.
        DashboardFragment.DashboardAdapter.TimePanelHolder._lambda$bind$5(this.arg$1, (Throwable) obj);
    }
}
