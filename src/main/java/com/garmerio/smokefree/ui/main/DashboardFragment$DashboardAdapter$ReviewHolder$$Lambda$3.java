/*
 * Forwards every click on its view to _lambda$init$2 of the ReviewHolder it was built with,
 * passing the clicked view along unchanged.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class DashboardFragment$DashboardAdapter$ReviewHolder$$Lambda$3 implements View.OnClickListener {
    /**
     * Final and set once in the constructor, so a listener never switches to another holder.
     */
    private final DashboardFragment.DashboardAdapter.ReviewHolder arg$1;

    private DashboardFragment$DashboardAdapter$ReviewHolder$$Lambda$3(DashboardFragment.DashboardAdapter.ReviewHolder reviewHolder) {
        this.arg$1 = reviewHolder;
    }

    private static View.OnClickListener get$Lambda(DashboardFragment.DashboardAdapter.ReviewHolder reviewHolder) {
        return new DashboardFragment$DashboardAdapter$ReviewHolder$$Lambda$3(reviewHolder);
    }

    public static View.OnClickListener lambdaFactory$(DashboardFragment.DashboardAdapter.ReviewHolder reviewHolder) {
        return new DashboardFragment$DashboardAdapter$ReviewHolder$$Lambda$3(reviewHolder);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$init$2(view);
    }
}
