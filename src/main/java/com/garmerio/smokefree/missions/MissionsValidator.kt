/*
 * Derives the missions dashboard state from a quit record, an account and the mission list: days
 * since quitting, today's mission, and the completion and purchase flags. getMissionDashboardData
 * calls the other checks and packs their results into MissionDashboardData.
 */
package com.garmerio.smokefree.missions

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.MissionStatusEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.missions.model.TotalMissionEntity
import com.garmerio.smokefree.missions.ui.MissionDashboardData
import com.garmerio.smokefree.tools.extensions.date.toDateTime

import org.joda.time.DateTime
import org.joda.time.Days

class MissionsValidator {
    fun areMissionsComplete(missions: List<TotalMissionEntity>): Boolean {
        // A list counts as complete only when it holds exactly 50 entries, so a shorter list
        // returns false even if every entry is done.
        if (missions.isEmpty() || missions.count() != 50) return false
        return missions.all { it.isComplete }
    }

    fun areAllMissionsComplete(missions: List<MissionStatusEntity>): Boolean {
        if (missions.isEmpty() || missions.count() != 50) return false
        return missions.all { it.isCompleted }
    }

    fun daysSinceQuit(quitEntity: QuitEntity?): Int {
        val quitDate = quitEntity ?: return 0
        val now = DateTime.now().withTimeAtStartOfDay()
        // Adding one makes the quit day itself day 1: a quit date of yesterday gives 2, and a
        // future date gives zero or less.
        return Days.daysBetween(quitDate.startDate.toDateTime().withTimeAtStartOfDay(), now).days + 1
    }

    fun missionForToday(daysSinceQuit: Int, missions: List<TotalMissionEntity>): TotalMissionEntity? {
        // From day 90 on, the mission that starts on day 90 stays as today's mission.
        if (daysSinceQuit >= 90) return missions.firstOrNull { it.startDay == 90 }
        return missions.firstOrNull { it.startDay <= daysSinceQuit && it.endDay >= daysSinceQuit }
    }

    fun getMissionDashboardData(
        quitEntity: QuitEntity?,
        account: AccountEntity?,
        missions: List<TotalMissionEntity>
    ): MissionDashboardData {
        val daysSinceQuit = daysSinceQuit(quitEntity)
        val missionsReminder = account?.preferences?.missionsReminderTime
        val missionToday = missionForToday(daysSinceQuit, missions)
        val hasFinishedMissions = daysSinceQuit > 90
        // Only a quit date more than seven days ahead counts as not quit; a null quit record gives
        // 0 days, so this is false.
        val notQuit = daysSinceQuit < -7
        val missionsComplete = areMissionsComplete(missions)
        val isPro = account?.status?.isPro == true
        val shouldSeePurchase = account?.status?.shouldSeePurchase == true
        return MissionDashboardData(
            missions,
            notQuit,
            hasFinishedMissions,
            missionsComplete,
            isPro,
            quitEntity,
            missionsReminder,
            daysSinceQuit,
            missionToday,
            false,
            shouldSeePurchase
        )
    }
}
