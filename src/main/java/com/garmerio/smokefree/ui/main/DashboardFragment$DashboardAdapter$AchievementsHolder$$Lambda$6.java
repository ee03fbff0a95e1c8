/*
 * RxJava Action1 for errors: it casts the received object to Throwable and calls the static
 * AchievementsHolder._lambda$bind$4 with the captured DashboardAdapter and that Throwable.
 */
package com.garmerio.smokefree.ui.main;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final /* synthetic */ class DashboardFragment$DashboardAdapter$AchievementsHolder$$Lambda$6 implements Action1 {
    /**
     * The adapter, not a holder, is captured: the static target takes it as its first argument.
     */
    private final DashboardFragment.DashboardAdapter arg$1;

    private DashboardFragment$DashboardAdapter$AchievementsHolder$$Lambda$6(DashboardFragment.DashboardAdapter adapter) {
        this.arg$1 = adapter;
    }

    private static Action1 get$Lambda(DashboardFragment.DashboardAdapter adapter) {
        return new DashboardFragment$DashboardAdapter$AchievementsHolder$$Lambda$6(adapter);
    }

    public static Action1 lambdaFactory$(DashboardFragment.DashboardAdapter adapter) {
        return new DashboardFragment$DashboardAdapter$AchievementsHolder$$Lambda$6(adapter);
    }

    @LambdaForm$Hidden
    public void call(Object obj) {
        DashboardFragment.DashboardAdapter.AchievementsHolder._lambda$bind$4(this.arg$1, (Throwable) obj);
    }
}
