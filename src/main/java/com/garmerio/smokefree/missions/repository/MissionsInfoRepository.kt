/*
 * Merges the static mission content with stored per-mission statuses to build display entities.
 * getMissions rereads the content list and attaches to each item its matching status, a day-based
 * title and a gif path. It also flags each item as previous, future or past day one.
 * getMissionForDay takes the first status snapshot from MissionsRepository and picks the entity
 * whose day range covers the given day.
 */
package com.garmerio.smokefree.missions.repository

import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.remote.entity.firebase.MissionStatusEntity
import com.garmerio.smokefree.missions.data.MissionGifHelper
import com.garmerio.smokefree.missions.data.MissionsContentItem
import com.garmerio.smokefree.missions.model.TotalMissionEntity
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import kotlinx.coroutines.flow.firstOrNull

class MissionsInfoRepository(
  private val gifHelper: MissionGifHelper,
  private val stringsInteractor: RealStringsInteractor,
  private val contentRepository: MissionsContentRepository,
  private val missionsRepository: MissionsRepository
) {

  private fun missionTitle(startDay: Int, endDay: Int, isPrevious: Boolean): String {
    val dayRange = if (startDay == endDay) "$startDay" else "$startDay-$endDay"
    return if (isPrevious) stringsInteractor.getFormattedString(R.string.day_prev, dayRange)
    else stringsInteractor.getFormattedString(R.string.day_plural, dayRange)
  }

  suspend fun getMissionForDay(day: Int): TotalMissionEntity? {
    // Only the first emission is used, and a flow that completes without emitting gives null.
    val missions = missionsRepository.getMissions().firstOrNull()
    if (missions == null) return null
    val allMissions = getMissions(missions.missions, day)
    // Because the list is reversed, the item later in content order wins when ranges overlap; the
    // result is null if no range covers the day.
    return allMissions.filter { it.startDay <= day && it.endDay >= day }.firstOrNull()
  }

  fun getMissions(missions: List<MissionStatusEntity>, day: Int): List<TotalMissionEntity> {
    val copy = contentRepository.getMissionsCopy()
    fun mapMission(mission: MissionsContentItem): TotalMissionEntity {
      // Statuses are matched by the content id, such as day_3-5, so stored ids must use that exact
      // format.
      val matchedMissions = missions.filter { it.missionId == mission.id }
      // Prefer the latest completed status, otherwise the latest status of any kind
      val matchedOrLatest =
      if (matchedMissions.isNullOrEmpty()) null
      else matchedMissions.filter { it.isCompleted }.lastOrNull() ?: matchedMissions.last()
      // A negative start day marks a mission before day zero.
      val previousMission = mission.startDay < 0
      // The current day counts as future, so for day 4 a mission with startDay 4 is flagged.
      val futureMission = mission.startDay >= day
      return TotalMissionEntity(
          mission.id,
          mission.startDay,
          mission.endDay,
          missionTitle(mission.startDay, mission.endDay, previousMission),
          mission.bodyText,
          gifHelper.pathFor(mission.startDay),
          mission.accoladeText,
          matchedOrLatest?.isCompleted ?: false,
          0,
          false,
          matchedOrLatest?.comment,
          matchedOrLatest?.rating,
          mission.whyDoThisText,
          previousMission,
          !previousMission && mission.id != "day_1",
          futureMission)
    }
    // The output is in reverse content order.
    return copy.map { mapMission(it) }.reversed()
  }
}
