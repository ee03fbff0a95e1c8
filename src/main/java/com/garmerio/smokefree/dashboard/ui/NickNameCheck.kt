/*
 * Reads the first non-null dashboard data once and, for pregnancy-trial accounts only, opens Nova,
 * first asking for a nickname when none is set.
 */
package com.garmerio.smokefree.dashboard.ui

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class NickNameCheck(private val dashboard: DashboardFragment) {
    suspend fun check() {
        val quitsAccountData =
            dashboard.dashboardViewModel.getDashboardData().filterNotNull().first()
        val account = quitsAccountData.accountEntity
        if (account != null && account.status?.isPregnancyTrial() == true) {
            if (quitsAccountData.accountEntity?.preferences?.chatName != null) {
                dashboard.navigateToNova()
            } else {
                dashboard.displayNickNameDialog({ dashboard.navigateToNova() }, null)
            }
        }
    }
}
