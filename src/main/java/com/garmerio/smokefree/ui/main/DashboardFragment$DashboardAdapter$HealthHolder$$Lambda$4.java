/*
 * Callable whose call() returns whatever _lambda$bind$3 on the captured HealthHolder returns,
 * typed only as Object.
 */
package com.garmerio.smokefree.ui.main;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.concurrent.Callable;

final /* synthetic */ class DashboardFragment$DashboardAdapter$HealthHolder$$Lambda$4 implements Callable {
    private final DashboardFragment.DashboardAdapter.HealthHolder arg$1;

    private DashboardFragment$DashboardAdapter$HealthHolder$$Lambda$4(DashboardFragment.DashboardAdapter.HealthHolder healthHolder) {
        this.arg$1 = healthHolder;
    }

    private static Callable get$Lambda(DashboardFragment.DashboardAdapter.HealthHolder healthHolder) {
        return new DashboardFragment$DashboardAdapter$HealthHolder$$Lambda$4(healthHolder);
    }

    public static Callable lambdaFactory$(DashboardFragment.DashboardAdapter.HealthHolder healthHolder) {
        return new DashboardFragment$DashboardAdapter$HealthHolder$$Lambda$4(healthHolder);
    }

    @LambdaForm$Hidden
    public Object call() {
        // Any Throwable from _lambda$bind$3, checked or unchecked, is caught and thrown again as
        // the very same object, so callers get the original type and stack trace with no wrapping.
        try {
            return this.arg$1._lambda$bind$3();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns normally; the throw keyword exists only so Java accepts that
            // this path ends without a return value.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, so call() needs no throws clause
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
