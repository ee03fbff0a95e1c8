/*
 * Completion listener for a Play services Task: when the task finishes, the Task itself is passed
 * unchanged to _lambda$fetchCustomPanel$0 on the captured DashboardAdapter.
 */
package com.garmerio.smokefree.ui.main;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class DashboardFragment$DashboardAdapter$$Lambda$1 implements OnCompleteListener {
    private final DashboardFragment.DashboardAdapter arg$1;

    private DashboardFragment$DashboardAdapter$$Lambda$1(DashboardFragment.DashboardAdapter adapter) {
        this.arg$1 = adapter;
    }

    private static OnCompleteListener get$Lambda(DashboardFragment.DashboardAdapter adapter) {
        return new DashboardFragment$DashboardAdapter$$Lambda$1(adapter);
    }

    public static OnCompleteListener lambdaFactory$(DashboardFragment.DashboardAdapter adapter) {
        return new DashboardFragment$DashboardAdapter$$Lambda$1(adapter);
    }

    @LambdaForm$Hidden
    public void onComplete(Task task) {
        this.arg$1._lambda$fetchCustomPanel$0(task);
    }
}
