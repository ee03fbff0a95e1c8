/*
 * Splits a time such as "09:30" on its colon into hours 9 and minutes 30.
 */
package com.garmerio.smokefree.data.remote.entity.configs

class WorkingHoursEntity(timeInString: String) {
    val hours: Int
    val minutes: Int

    init {
        hours = timeInString.split(":")[0].toInt()
        minutes = timeInString.split(":")[1].toInt()
    }
}
