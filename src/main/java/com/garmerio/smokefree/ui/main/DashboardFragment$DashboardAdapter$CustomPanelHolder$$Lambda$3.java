/*
 * Click listener bound to a single CustomPanelHolder that forwards each click and its view to that
 * holder's _lambda$init$2.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class DashboardFragment$DashboardAdapter$CustomPanelHolder$$Lambda$3 implements View.OnClickListener {
    /**
     * Set once at construction; clicks always reach this holder and no other.
     */
    private final DashboardFragment.DashboardAdapter.CustomPanelHolder arg$1;

    private DashboardFragment$DashboardAdapter$CustomPanelHolder$$Lambda$3(DashboardFragment.DashboardAdapter.CustomPanelHolder holder) {
        this.arg$1 = holder;
    }

    private static View.OnClickListener get$Lambda(DashboardFragment.DashboardAdapter.CustomPanelHolder holder) {
        return new DashboardFragment$DashboardAdapter$CustomPanelHolder$$Lambda$3(holder);
    }

    /**
     * Each call builds its own listener instance bound to the given holder.
     */
    public static View.OnClickListener lambdaFactory$(DashboardFragment.DashboardAdapter.CustomPanelHolder holder) {
        return new DashboardFragment$DashboardAdapter$CustomPanelHolder$$Lambda$3(holder);
    }

    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$init$2(view);
    }
}
