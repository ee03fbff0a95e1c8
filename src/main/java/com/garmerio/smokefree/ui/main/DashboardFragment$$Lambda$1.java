/*
 * Click listener that hands each click, with the clicked view, to _lambda$onCreateView$0 on the
 * DashboardFragment given at construction.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class DashboardFragment$$Lambda$1 implements View.OnClickListener {
    private final DashboardFragment arg$1;

    private DashboardFragment$$Lambda$1(DashboardFragment fragment) {
        this.arg$1 = fragment;
    }

    private static View.OnClickListener get$Lambda(DashboardFragment fragment) {
        return new DashboardFragment$$Lambda$1(fragment);
    }

    /**
     * Builds a new listener on every call, so two listeners made for the same fragment are
     * distinct objects.
     */
    public static View.OnClickListener lambdaFactory$(DashboardFragment fragment) {
        return new DashboardFragment$$Lambda$1(fragment);
    }

    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$onCreateView$0(view);
    }
}
