/*
 * Click listener bound to one HealthHolder; each click passes the clicked view to that holder's
 * _lambda$init$0, so only the holder it was built for reacts.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class DashboardFragment$DashboardAdapter$HealthHolder$$Lambda$1 implements View.OnClickListener {
    /**
     * Captured once and final, so this listener always calls into the same holder.
     */
    private final DashboardFragment.DashboardAdapter.HealthHolder arg$1;

    private DashboardFragment$DashboardAdapter$HealthHolder$$Lambda$1(DashboardFragment.DashboardAdapter.HealthHolder healthHolder) {
        this.arg$1 = healthHolder;
    }

    private static View.OnClickListener get$Lambda(DashboardFragment.DashboardAdapter.HealthHolder healthHolder) {
        return new DashboardFragment$DashboardAdapter$HealthHolder$$Lambda$1(healthHolder);
    }

    /**
     * Returns a new listener per call, bound to the given holder, with no caching or reuse.
     */
    public static View.OnClickListener lambdaFactory$(DashboardFragment.DashboardAdapter.HealthHolder healthHolder) {
        return new DashboardFragment$DashboardAdapter$HealthHolder$$Lambda$1(healthHolder);
    }

    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$init$0(view);
    }
}
