/*
 * Adapts a ProgressHolder to a View.OnClickListener. Each click on a view that holds this listener
 * is passed, with the clicked view, to the holder's _lambda$new$0.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$1 implements View.OnClickListener {
    /**
     * The holder stays reachable for as long as a view keeps this listener attached.
     */
    private final DashboardFragment.DashboardAdapter.ProgressHolder arg$1;

    private DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$1(DashboardFragment.DashboardAdapter.ProgressHolder progressHolder) {
        this.arg$1 = progressHolder;
    }

    private static View.OnClickListener get$Lambda(DashboardFragment.DashboardAdapter.ProgressHolder progressHolder) {
        return new DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$1(progressHolder);
    }

    /**
     * Each call builds a new listener bound to the given holder; nothing is cached or shared
     * between calls.
     */
    public static View.OnClickListener lambdaFactory$(DashboardFragment.DashboardAdapter.ProgressHolder progressHolder) {
        return new DashboardFragment$DashboardAdapter$ProgressHolder$$Lambda$1(progressHolder);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$new$0(view);
    }
}
