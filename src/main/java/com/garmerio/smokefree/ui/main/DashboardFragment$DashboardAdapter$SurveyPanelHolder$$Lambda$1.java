/*
 * Turns a SurveyPanelHolder into a View.OnClickListener: each click passes the clicked view to the
 * holder's _lambda$init$0. Together with its two siblings, it gives the holder three separate
 * click targets, one per _lambda$init$ method.
 */
package com.garmerio.smokefree.ui.main;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class DashboardFragment$DashboardAdapter$SurveyPanelHolder$$Lambda$1 implements View.OnClickListener {
    private final DashboardFragment.DashboardAdapter.SurveyPanelHolder arg$1;

    private DashboardFragment$DashboardAdapter$SurveyPanelHolder$$Lambda$1(DashboardFragment.DashboardAdapter.SurveyPanelHolder surveyPanelHolder) {
        this.arg$1 = surveyPanelHolder;
    }

    private static View.OnClickListener get$Lambda(DashboardFragment.DashboardAdapter.SurveyPanelHolder surveyPanelHolder) {
        return new DashboardFragment$DashboardAdapter$SurveyPanelHolder$$Lambda$1(surveyPanelHolder);
    }

    /**
     * Each call yields a new listener bound to the given holder.
     */
    public static View.OnClickListener lambdaFactory$(DashboardFragment.DashboardAdapter.SurveyPanelHolder surveyPanelHolder) {
        return new DashboardFragment$DashboardAdapter$SurveyPanelHolder$$Lambda$1(surveyPanelHolder);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$init$0(view);
    }
}
