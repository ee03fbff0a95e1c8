/*
 * Looks up participation records in the first list emitted by the data source and returns a single
 * matching record or null.
 */
package com.garmerio.smokefree.joinable.repository

import com.garmerio.smokefree.joinable.model.EventParticipantEntity
import com.garmerio.smokefree.repository.data.DataSource
import kotlinx.coroutines.flow.firstOrNull

class EventParticipantRepository(
    private val dataSource: DataSource<EventParticipantEntity>
) {
    /**
     * Returns null if nothing is emitted or no record has this event id; otherwise it returns the
     * first match.
     */
    suspend fun isParticipatingInEvent(eventId: String): EventParticipantEntity? {
        return dataSource.getItems().firstOrNull()
            ?.filter { it.eventId == eventId }
            ?.distinctBy { it.eventId }
            ?.firstOrNull()
    }

    suspend fun pastEvents(): EventParticipantEntity? {
        return dataSource.getItems().firstOrNull()
            ?.distinctBy { it.eventId }
            ?.firstOrNull()
    }
}
