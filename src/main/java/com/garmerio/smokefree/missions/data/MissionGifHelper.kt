/*
 * Builds a mission completion name from a day number: day -3 gives missionpre3complete, and day 4
 * gives mission4complete.
 */
package com.garmerio.smokefree.missions.data

class MissionGifHelper {
    fun pathFor(missionDay: Int): String {
        return if (missionDay < 0) {
            "missionpre${missionDay}complete".replace("-", "")
        } else {
            "mission${missionDay}complete"
        }
    }
}
