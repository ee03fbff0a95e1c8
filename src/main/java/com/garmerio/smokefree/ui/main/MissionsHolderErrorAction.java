/*
 * Routes each Throwable this Action1 receives to the static MissionsHolder._lambda$init$2, with
 * the stored DashboardAdapter as its first argument.
 */
package com.garmerio.smokefree.ui.main;

import rx.functions.Action1;

final class MissionsHolderErrorAction implements Action1 {
    /**
     * Only the adapter is stored, since the static target takes it explicitly rather than through
     * a holder instance.
     */
    private final DashboardFragment.DashboardAdapter adapter;

    private MissionsHolderErrorAction(DashboardFragment.DashboardAdapter adapter) {
        this.adapter = adapter;
    }

    private static Action1 getLambda(DashboardFragment.DashboardAdapter adapter) {
        return new MissionsHolderErrorAction(adapter);
    }

    public static Action1 lambdaFactory$(DashboardFragment.DashboardAdapter adapter) {
        return new MissionsHolderErrorAction(adapter);
    }

    @Override
    public void call(Object object) {
        // A value that is not a Throwable makes the cast throw ClassCastException.
        DashboardFragment.DashboardAdapter.MissionsHolder._lambda$init$2(adapter, (Throwable) object);
    }
}
