/*
 * Sends each Throwable this RxJava Action1 receives to the static MoneySavedHolder._lambda$bind$8,
 * passing the stored DashboardAdapter first.
 */
package com.garmerio.smokefree.ui.main;

import rx.functions.Action1;

final class MoneySavedHolderSecondErrorAction implements Action1 {
    /**
     * Only the adapter is stored, because the target is static and takes the adapter explicitly.
     */
    private final DashboardFragment.DashboardAdapter adapter;

    private MoneySavedHolderSecondErrorAction(DashboardFragment.DashboardAdapter adapter) {
        this.adapter = adapter;
    }

    private static Action1 getLambda(DashboardFragment.DashboardAdapter adapter) {
        return new MoneySavedHolderSecondErrorAction(adapter);
    }

    public static Action1 lambdaFactory$(DashboardFragment.DashboardAdapter adapter) {
        return new MoneySavedHolderSecondErrorAction(adapter);
    }

    @Override
    public void call(Object object) {
        // A value that is not a Throwable throws ClassCastException at the cast.
        DashboardFragment.DashboardAdapter.MoneySavedHolder._lambda$bind$8(adapter, (Throwable) object);
    }
}
