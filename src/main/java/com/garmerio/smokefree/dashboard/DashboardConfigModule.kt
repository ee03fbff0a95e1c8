/*
 * Supplies the default dashboard card order, listing only the main card keys from the constants
 * file.
 */
package com.garmerio.smokefree.dashboard

object DashboardConfigModule {
    fun defaultConfigList(): List<String> {
        return listOf(
            TIME_SMOKE_FREE,
            HEALTH,
            MONEY_SAVED,
            MISSION,
            BADGES,
            CRAVINGS,
            PROGRESS,
            SAVINGS,
            MOTIVATION
        )
    }
}
