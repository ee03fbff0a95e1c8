/*
 * Bundles everything the mission dashboard shows into one immutable value: the missions,
 * quit-phase and completion flags, pro status, quit and reminder data, and today's mission.
 */
package com.garmerio.smokefree.missions.ui

import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.TimeEntity
import com.garmerio.smokefree.missions.model.TotalMissionEntity

/**
 * The mission list may be null, and both display flags default to false when a caller omits them.
 */
data class MissionDashboardData(
    val missions: List<TotalMissionEntity>? = null,
    val preQuit: Boolean,
    val postQuit: Boolean,
    val areComplete: Boolean,
    val isProUser: Boolean,
    val quitInfo: QuitEntity?,
    val missionsReminderTime: TimeEntity?,
    val daysSinceQuit: Int,
    val missionForToday: TotalMissionEntity?,
    val shouldDisplay: Boolean = false,
    val shouldSeePurchases: Boolean = false
)
