/*
 * Three mutable pregnancy flags, carried optionally in DashboardAccountStatus for the dashboard.
 */
package com.garmerio.smokefree.dashboard.model

data class DashboardPregnancyData(
    var didHaveKita: Boolean,
    var shouldChangeQuitDate: Boolean,
    var isPregnancyTrial: Boolean
)
