/*
 * Adapts a TimePanelHolder to a View.OnClickListener that sends each click, with its view, to the
 * holder's _lambda$init$0.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$1 implements View.OnClickListener {
    /**
     * Set once in the constructor and never changed, so the listener stays tied to one holder.
     */
    private final DashboardFragment.DashboardAdapter.TimePanelHolder arg$1;

    private DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$1(DashboardFragment.DashboardAdapter.TimePanelHolder timePanelHolder) {
        this.arg$1 = timePanelHolder;
    }

    private static View.OnClickListener get$Lambda(DashboardFragment.DashboardAdapter.TimePanelHolder timePanelHolder) {
        return new DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$1(timePanelHolder);
    }

    /**
     * Each call returns a new listener. A null holder only fails, with NullPointerException, at
     * click time.
     */
    public static View.OnClickListener lambdaFactory$(DashboardFragment.DashboardAdapter.TimePanelHolder timePanelHolder) {
        return new DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$1(timePanelHolder);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$init$0(view);
    }
}
