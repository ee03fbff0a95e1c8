/*
 * Builds the mission content list from string-array resources. A top-level typed array holds one
 * string array per mission, and each of those starts with the start day, the end day and three
 * text entries.
 */
package com.garmerio.smokefree.missions.repository

import android.content.res.Resources
import androidx.core.content.res.getResourceIdOrThrow
import com.garmerio.smokefree.R
import com.garmerio.smokefree.missions.data.MissionsContentItem

class MissionsContentRepository(private val resources: Resources) {

  fun getMissionsCopy(): MutableList<MissionsContentItem> {
    val missions = mutableListOf<MissionsContentItem>()
    try {
      val taList = resources.obtainTypedArray(R.array.mission_list)
      val indices = 0 until taList.length()
      indices.forEach {
        val resId = taList.getResourceIdOrThrow(it)
        val resArray = resources.getStringArray(resId)
        val startDay = resArray[0].toInt()
        val endDay = resArray[1].toInt()
        // Equal days give an id like day_3, and differing days give one like day_3-5.
        val dayRange = if (startDay == endDay) "$startDay" else "$startDay-$endDay"
        missions.add(
            MissionsContentItem(
                "day_$dayRange", startDay, endDay, resArray[2], resArray[3], resArray[4].trim()))
      }
      taList.recycle()
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
    return missions
  }
}
