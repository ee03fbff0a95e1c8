/*
 * RxJava Action1 that receives each emitted item, casts it to List and passes it to setData on the
 * captured AchievementsHolder.
 */
package com.garmerio.smokefree.ui.main;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

import rx.functions.Action1;

final /* synthetic */ class DashboardFragment$DashboardAdapter$AchievementsHolder$$Lambda$5 implements Action1 {
    private final DashboardFragment.DashboardAdapter.AchievementsHolder arg$1;

    private DashboardFragment$DashboardAdapter$AchievementsHolder$$Lambda$5(DashboardFragment.DashboardAdapter.AchievementsHolder holder) {
        this.arg$1 = holder;
    }

    private static Action1 get$Lambda(DashboardFragment.DashboardAdapter.AchievementsHolder holder) {
        return new DashboardFragment$DashboardAdapter$AchievementsHolder$$Lambda$5(holder);
    }

    public static Action1 lambdaFactory$(DashboardFragment.DashboardAdapter.AchievementsHolder holder) {
        return new DashboardFragment$DashboardAdapter$AchievementsHolder$$Lambda$5(holder);
    }

    @LambdaForm$Hidden
    public void call(Object obj) {
        this.arg$1.setData((List) obj);
    }
}
