/*
 * Works out how an earlier quit start time fits among the existing quit attempts.
 */
package com.garmerio.smokefree.account.quit

import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import org.joda.time.DateTime

class QuitStateCalculator {

    fun moveQuitDateInThePast(
        quits: List<QuitEntity>?,
        newQuitDateTime: DateTime
    ): QuitState {
        if (quits?.isEmpty() == true) {
            return QuitState.Error
        }
        val latestQuit = quits!!.sortedBy { it.startDate }.last()
        // With a single quit, any earlier time simply replaces its start.
        if (quits.size == 1 && newQuitDateTime.isBefore(latestQuit.startDate.toDateTime())) {
            return QuitState.UpdateQuitDate(newQuitDateTime)
        }
        // Scans from the oldest start: if A runs from day 1 to 10 and B starts on day 20, day 5
        // shortens A's end to 5, while day 15 conflicts with B's start.
        quits.sortedBy { it.startDate }.forEach {
            val quitStartDate = it.startDate.toDateTime()
            if (newQuitDateTime.isBefore(quitStartDate)) {
                return QuitState.ShowConflict(quitStartDate)
            }
            // A missing end date gives null, which Joda's isBefore treats as the current time.
            if (newQuitDateTime.isBefore(it.endDate?.toDateTime())) {
                val updatedQuit = it.copy(endDate = newQuitDateTime.toTimestamp()).apply {
                    documentId = it.documentId
                }
                return QuitState.AdjustPreviousQuitEnds(updatedQuit, newQuitDateTime)
            }
        }
        return QuitState.Error
    }
}
