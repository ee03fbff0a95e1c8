/*
 * Two singleton states, open and closed, for the stress level card.
 */
package com.garmerio.smokefree.dashboard.ui.cards

sealed class DashboardStressLevelCardState {
    data object OPEN : DashboardStressLevelCardState()
    data object CLOSED : DashboardStressLevelCardState()
}
