/*
 * Turns a stored dose log into the card's taken-today state, and builds new log entities stamped
 * with the current time.
 */
package com.garmerio.smokefree.dashboard.champix

import com.google.firebase.Timestamp
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import org.joda.time.DateTime
import org.joda.time.LocalDate

class ChampixMapper {
    fun hasLoggedDoseToday(entity: ChampixEntity?): ChampixCardData {
        // Checks the date again, so an entity from another day gives false.
        val isToday = entity?.date?.toDateTime()?.isToday() ?: false
        // A null entity or a null flag also gives false.
        val hasTaken = isToday && (entity?.hasTaken ?: false)
        return ChampixCardData(hasTaken)
    }

    fun mapToChampixEntity(accountId: String, hasTaken: Boolean): ChampixEntity {
        return ChampixEntity(
            accountId = accountId,
            date = Timestamp.now(),
            hasTaken = hasTaken
        )
    }

    private fun DateTime.isToday(): Boolean = LocalDate.now().compareTo(LocalDate(this)) == 0
}
