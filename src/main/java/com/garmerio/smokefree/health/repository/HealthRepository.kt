/*
 * Builds health milestone entities from three parallel Android resource arrays and exposes a fixed
 * list of motivational strings. getHealthData pairs entries by index, with the loop bounded by
 * health_list's length: health_list gives each item's string-array ID, and the other two arrays
 * give its hours and percentage.
 */
package com.garmerio.smokefree.health.repository

import android.content.res.Resources
import androidx.core.content.res.getResourceIdOrThrow
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.entity.HealthEntity

class HealthRepository(
    private val resources: Resources
) {
    /**
     * Read once when the repository is constructed, so getMotivationalMessages hands back the same
     * list on every call.
     */
    private val motivationalMessages = resources.getStringArray(R.array.health_motivation_messages).toList()

    fun getHealthData(): ArrayList<HealthEntity> {
        val healthResources = resources.obtainTypedArray(R.array.health_list)
        val healthProgressResources = resources.obtainTypedArray(R.array.health_percentage_lost_after_smoking)
        val healthProgressTimeResources = resources.obtainTypedArray(R.array.health_minutes_required_to_achieve)

        val healthData = arrayListOf<HealthEntity>()
        for (i in 0 until healthResources.length()) {
            val healthItemId = healthResources.getResourceIdOrThrow(i)
            // Each entry is a string array read as title, achieved and progress description, so it needs
            // at least three items.
            val healthTextArray = resources.getStringArray(healthItemId)
            val minutesInHour = 60L
            // The resource stores hours, so 24 becomes 1440 minutes; the Long multiplier widens
            // the Int result, and a missing value defaults to 0.
            val timeRequiredToAchieve = healthProgressTimeResources.getInt(i, 0) * minutesInHour
            val percentageProgress = healthProgressResources.getFloat(i, 0f)

            healthData.add(
                HealthEntity(
                    title = healthTextArray[0],
                    achievedDescription = healthTextArray[1],
                    progressDescription = healthTextArray[2],
                    timeRequired = timeRequiredToAchieve,
                    percentageLostAfterSmoking = percentageProgress
                )
            )
        }

        // Each TypedArray is recycled only after the loop, since recycled arrays must not be read
        // again.
        healthResources.recycle()
        healthProgressResources.recycle()
        healthProgressTimeResources.recycle()
        return healthData
    }

    fun getMotivationalMessages(): List<String> = motivationalMessages
}
