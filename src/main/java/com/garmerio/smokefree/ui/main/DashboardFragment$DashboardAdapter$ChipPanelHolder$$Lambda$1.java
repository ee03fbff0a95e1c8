/*
 * Click listener bound to one ChipPanelHolder; each click passes the clicked view to that holder's
 * _lambda$init$0, so only the holder it was built for reacts.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class DashboardFragment$DashboardAdapter$ChipPanelHolder$$Lambda$1 implements View.OnClickListener {
    /**
     * Captured once and final, so the listener always targets this same holder.
     */
    private final DashboardFragment.DashboardAdapter.ChipPanelHolder arg$1;

    private DashboardFragment$DashboardAdapter$ChipPanelHolder$$Lambda$1(DashboardFragment.DashboardAdapter.ChipPanelHolder holder) {
        this.arg$1 = holder;
    }

    private static View.OnClickListener get$Lambda(DashboardFragment.DashboardAdapter.ChipPanelHolder holder) {
        return new DashboardFragment$DashboardAdapter$ChipPanelHolder$$Lambda$1(holder);
    }

    /**
     * Returns a new listener on every call; nothing is reused between calls.
     */
    public static View.OnClickListener lambdaFactory$(DashboardFragment.DashboardAdapter.ChipPanelHolder holder) {
        return new DashboardFragment$DashboardAdapter$ChipPanelHolder$$Lambda$1(holder);
    }

    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$init$0(view);
    }
}
