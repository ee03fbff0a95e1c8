/*
 * Exposes MoneySavedHolder._lambda$bind$3 as a Callable, returning its result untyped. Anything it
 * throws, checked or not, leaves call unchanged and unwrapped by way of the rethrow helper.
 */
package com.garmerio.smokefree.ui.main;

import java.util.concurrent.Callable;

final class MoneySavedHolderFirstCallable implements Callable {
    /**
     * Holder whose _lambda$bind$3 runs on each call.
     */
    private final DashboardFragment.DashboardAdapter.MoneySavedHolder holder;

    private MoneySavedHolderFirstCallable(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        this.holder = holder;
    }

    private static Callable getLambda(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        return new MoneySavedHolderFirstCallable(holder);
    }

    public static Callable lambdaFactory$(DashboardFragment.DashboardAdapter.MoneySavedHolder holder) {
        return new MoneySavedHolderFirstCallable(holder);
    }

    @Override
    public Object call() {
        // Catching Throwable and rethrowing it keeps the exact exception object, so callers see
        // the original type instead of a wrapper.
        try {
            return holder._lambda$bind$3();
        } catch (Throwable thrown) {
            // rethrow always throws before returning, so the leading throw only lets call
            // type-check; it never throws a returned value.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing and the original Throwable is thrown as is.
        throw (T) thrown;
    }
}
