/*
 * Click listener tied to a single AchievementsHolder that sends each click, along with the view
 * clicked, to that holder's _lambda$init$1.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class DashboardFragment$DashboardAdapter$AchievementsHolder$$Lambda$2 implements View.OnClickListener {
    /**
     * The holder is captured once and never replaced, so this listener keeps acting on the same
     * holder.
     */
    private final DashboardFragment.DashboardAdapter.AchievementsHolder arg$1;

    private DashboardFragment$DashboardAdapter$AchievementsHolder$$Lambda$2(DashboardFragment.DashboardAdapter.AchievementsHolder holder) {
        this.arg$1 = holder;
    }

    private static View.OnClickListener get$Lambda(DashboardFragment.DashboardAdapter.AchievementsHolder holder) {
        return new DashboardFragment$DashboardAdapter$AchievementsHolder$$Lambda$2(holder);
    }

    /**
     * Every call makes a separate listener instance, and none are shared or cached.
     */
    public static View.OnClickListener lambdaFactory$(DashboardFragment.DashboardAdapter.AchievementsHolder holder) {
        return new DashboardFragment$DashboardAdapter$AchievementsHolder$$Lambda$2(holder);
    }

    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$init$1(view);
    }
}
