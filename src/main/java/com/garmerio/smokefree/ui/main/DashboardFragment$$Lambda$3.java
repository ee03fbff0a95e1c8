/*
 * Runnable that, when run, calls _lambda$sharePanel$2 on the captured DashboardFragment with the
 * View captured at creation, not with any value known at run time.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class DashboardFragment$$Lambda$3 implements Runnable {
    private final DashboardFragment arg$1;
    /**
     * Fixed at construction, so every run of this Runnable passes the same view to the fragment.
     */
    private final View arg$2;

    private DashboardFragment$$Lambda$3(DashboardFragment fragment, View view) {
        this.arg$1 = fragment;
        this.arg$2 = view;
    }

    private static Runnable get$Lambda(DashboardFragment fragment, View view) {
        return new DashboardFragment$$Lambda$3(fragment, view);
    }

    public static Runnable lambdaFactory$(DashboardFragment fragment, View view) {
        return new DashboardFragment$$Lambda$3(fragment, view);
    }

    @LambdaForm$Hidden
    public void run() {
        this.arg$1._lambda$sharePanel$2(this.arg$2);
    }
}
