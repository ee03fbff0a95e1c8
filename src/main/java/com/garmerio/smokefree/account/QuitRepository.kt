/*
 * Stores quit records through a data source and copies each saved quit's start date into shared
 * preferences under "widget_date". Every write goes through setQuit, and most reads and edits act
 * on the latest quit from getQuit. The update, restart and delete methods return without doing
 * anything when no quit exists.
 */
package com.garmerio.smokefree.account

import com.google.firebase.Timestamp
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.repository.data.DataSource
import com.garmerio.smokefree.tools.extensions.safeFlow
import com.garmerio.smokefree.tools.extensions.date.getSeconds
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime

class QuitRepository(
    private val dataSource: DataSource<QuitEntity>,
    private val sharedPreferences: RepositorySharedPreferences,
    private val quitPreferences: QuitPreferences,
) {
    suspend fun setQuit(entity: QuitEntity) {
        // The preference is written before the save. In startNewQuit it briefly holds the ended
        // quit's start date, and the second save then replaces it with the new start date.
        setQuitDate(entity.startDate.toDateTime())
        dataSource.saveItem(entity)
    }

    suspend fun updatePreviousQuitEndDate(previousQuit: QuitEntity?, startDate: DateTime) {
        val prevQuit = getLatestQuit().firstOrNull() ?: return

        setQuit(
            prevQuit.copy(startDate = startDate.toTimestamp()).apply {
                documentId = prevQuit.documentId
            }
        )

        // When a previous quit is given, its end date is set to the same instant as the new start,
        // so the two periods meet. The widget date then ends up as that previous quit's start
        // date.
        if (previousQuit == null) {
            return
        }
        setQuit(
            previousQuit.copy(endDate = startDate.toTimestamp()).apply { documentId = previousQuit.documentId })
    }

    suspend fun updateQuitDate(startDate: DateTime) {
        val oldQuit = getLatestQuit().firstOrNull() ?: return
        // The Timestamp is built with zero nanoseconds, so any fraction of a second is dropped.
        val newQuit = oldQuit.copy(startDate = Timestamp(startDate.getSeconds(), 0))
        newQuit.documentId = oldQuit.documentId
        setQuit(newQuit)
    }

    fun hasQuitPrefSet() = quitPreferences.hasQuitPrefSet

    suspend fun getLatestQuit(): Flow<QuitEntity?> {
        return getQuit()
    }

    suspend fun getQuits(): Flow<List<QuitEntity>> {
        return dataSource.getItems().safeFlow()
    }

    fun saveQuitPreferences(
        packetCost: Float,
        smokePerDay: Float,
        numberInPacket: Float,
        smokingType: String,
        wakeUpSmoking: Int,
    ) {
        quitPreferences.submitQuitData(packetCost, smokePerDay, numberInPacket, smokingType, wakeUpSmoking)
    }

    suspend fun saveQuitWith(quitString: String) {
        setQuit(quitPreferences.createQuitFrom(quitString))
    }

    suspend fun startNewQuit(date: DateTime) {
        val current = getLatestQuit().firstOrNull() ?: return
        setQuit(
            current.copy(
                endDate = date.toTimestamp(),
            ).apply { documentId = current.documentId }
        )
        // A null documentId keeps the restarted quit from reusing the ended record's id.
        setQuit(
            current.copy(
                startDate = date.toTimestamp(),
                endDate = null,
            ).apply { documentId = null }
        )
    }

    suspend fun deleteQuit() {
        val oldQuit = getLatestQuit().firstOrNull() ?: return
        // Only the latest quit is removed. Older records stay.
        dataSource.deleteItem(oldQuit)
    }

    // The newest quit is the one with the latest start date.
    private suspend fun getQuit(): Flow<QuitEntity?> {
        return dataSource.getItems().safeFlow().map {
            // sortedBy is stable, so when start dates tie, the later item in source order wins. An
            // empty list gives null.
            val newestQuit = it.sortedBy { quit -> quit.startDate }.lastOrNull()
            newestQuit
        }
    }

    private fun setQuitDate(date: DateTime) {
        // apply commits asynchronously. The value is epoch milliseconds.
        sharedPreferences._prefs.edit().putLong("widget_date", date.millis).apply()
    }
}
