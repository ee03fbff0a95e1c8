/*
 * Adapts TimePanelHolder._lambda$bind$4 to an RxJava Action1 that accepts String values and hands
 * each one to the bound holder.
 */
package com.garmerio.smokefree.ui.main;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$5 implements Action1 {
    private final DashboardFragment.DashboardAdapter.TimePanelHolder arg$1;

    private DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$5(DashboardFragment.DashboardAdapter.TimePanelHolder timePanelHolder) {
        this.arg$1 = timePanelHolder;
    }

    private static Action1 get$Lambda(DashboardFragment.DashboardAdapter.TimePanelHolder timePanelHolder) {
        return new DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$5(timePanelHolder);
    }

    /**
     * Returns a new Action1 bound to the given holder on each call.
     */
    public static Action1 lambdaFactory$(DashboardFragment.DashboardAdapter.TimePanelHolder timePanelHolder) {
        return new DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$5(timePanelHolder);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // A non-String value throws ClassCastException here, before the holder sees it. A null
        // value passes the cast and reaches _lambda$bind$4.
        this.arg$1._lambda$bind$4((String) obj);
    }
}
