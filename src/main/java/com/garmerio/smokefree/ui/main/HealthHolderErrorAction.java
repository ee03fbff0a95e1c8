/*
 * Passes each Throwable this RxJava Action1 receives, together with the stored DashboardAdapter,
 * to the static HealthHolder._lambda$bind$4.
 */
package com.garmerio.smokefree.ui.main;

import rx.functions.Action1;

final class HealthHolderErrorAction implements Action1 {
    /**
     * Only the adapter is kept, because the target method is static and takes the adapter as an
     * explicit argument.
     */
    private final DashboardFragment.DashboardAdapter adapter;

    private HealthHolderErrorAction(DashboardFragment.DashboardAdapter adapter) {
        this.adapter = adapter;
    }

    private static Action1 getLambda(DashboardFragment.DashboardAdapter adapter) {
        return new HealthHolderErrorAction(adapter);
    }

    public static Action1 lambdaFactory$(DashboardFragment.DashboardAdapter adapter) {
        return new HealthHolderErrorAction(adapter);
    }

    @Override
    public void call(Object object) {
        // A value that is not a Throwable fails the cast with ClassCastException before the static
        // method runs.
        DashboardFragment.DashboardAdapter.HealthHolder._lambda$bind$4(adapter, (Throwable) object);
    }
}
