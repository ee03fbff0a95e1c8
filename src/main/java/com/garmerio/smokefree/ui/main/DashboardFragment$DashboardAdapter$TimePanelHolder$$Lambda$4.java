/*
 * Exposes TimePanelHolder._lambda$bind$3 as a Callable. call() returns that method's result as
 * Object and lets anything it throws escape unwrapped.
 */
package com.garmerio.smokefree.ui.main;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.concurrent.Callable;

final class DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$4 implements Callable {
    private final DashboardFragment.DashboardAdapter.TimePanelHolder arg$1;

    private DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$4(DashboardFragment.DashboardAdapter.TimePanelHolder timePanelHolder) {
        this.arg$1 = timePanelHolder;
    }

    private static Callable get$Lambda(DashboardFragment.DashboardAdapter.TimePanelHolder timePanelHolder) {
        return new DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$4(timePanelHolder);
    }

    public static Callable lambdaFactory$(DashboardFragment.DashboardAdapter.TimePanelHolder timePanelHolder) {
        return new DashboardFragment$DashboardAdapter$TimePanelHolder$$Lambda$4(timePanelHolder);
    }

    @Override
    @LambdaForm$Hidden
    public Object call() {
        // call() declares no checked exceptions, so the try block catches every Throwable and
        // sends it through rethrow$.
        try {
            return this.arg$1._lambda$bind$3();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns. The throw keyword only gives this branch an ending, so no
            // return value is needed after it.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. A
        // checked exception therefore leaves call() without being wrapped or declared.
        throw (T) thrown;
    }
}
