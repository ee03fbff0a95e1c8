/*
 * Applies one account data holder to the dashboard: reset properties first, then toggle the
 * missions tab, refresh plans and the list, and create the engine if needed.
 */
package com.garmerio.smokefree.dashboard.ui

import com.garmerio.smokefree.repository.data.holder.QuitsAccountDataHolder

internal class DashboardHolderCollector(private val dashboard: DashboardFragment) {
    suspend operator fun invoke(holder: QuitsAccountDataHolder) {
        val quit = holder.latestQuit
        val account = holder.accountEntity
        dashboard.resetProperties(holder)
        // Missions are hidden only when the account explicitly never had them
        val shouldHideMissions =
            holder.accountEntity?.status?.let {
                it.didHaveMissions == false
            } == true
        dashboard.toggleBottomNavMissions(!shouldHideMissions)
        dashboard.updatePlans()
        dashboard.updateList(quit, account, holder.missionData)
        dashboard.createEngineIfNeeded(account)
    }
}
