/*
 * Wraps MissionsHolder.getMission in a Callable, so the lookup runs only when call is invoked and
 * runs again on each invocation.
 */
package com.garmerio.smokefree.ui.main;

import java.util.concurrent.Callable;

final class MissionsHolderMissionCallable implements Callable {
    /**
     * Holder queried on each call; nothing is cached in this object.
     */
    private final DashboardFragment.DashboardAdapter.MissionsHolder holder;

    private MissionsHolderMissionCallable(DashboardFragment.DashboardAdapter.MissionsHolder holder) {
        this.holder = holder;
    }

    private static Callable getLambda(DashboardFragment.DashboardAdapter.MissionsHolder holder) {
        return new MissionsHolderMissionCallable(holder);
    }

    public static Callable lambdaFactory$(DashboardFragment.DashboardAdapter.MissionsHolder holder) {
        return new MissionsHolderMissionCallable(holder);
    }

    @Override
    public Object call() {
        // Returned as a plain Object, so callers must cast the result to the type they expect.
        return holder.getMission();
    }
}
