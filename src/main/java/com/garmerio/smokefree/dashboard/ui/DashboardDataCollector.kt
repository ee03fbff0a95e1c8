/*
 * Streams dashboard data from the view model, drops null emissions, and applies each holder to the
 * fragment.
 */
package com.garmerio.smokefree.dashboard.ui

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class DashboardDataCollector(private val dashboard: DashboardFragment) {
    suspend fun collect() {
        dashboard.dashboardViewModel.getDashboardData()
            .filterNotNull()
            .collectLatest {
                DashboardHolderCollector(dashboard).invoke(it)
            }
    }
}
