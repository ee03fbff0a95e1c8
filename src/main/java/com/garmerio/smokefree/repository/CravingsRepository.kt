/*
 * Wraps a craving data source, passing saves and deletes straight through and exposing the item
 * stream through safeFlow.
 */
package com.garmerio.smokefree.repository

import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.repository.data.DataSource
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.extensions.safeFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime

class CravingsRepository(
    private val dataSource: DataSource<CravingEntity>
) {
    suspend fun getItems(): Flow<List<CravingEntity>> = dataSource.getItems().safeFlow()
    suspend fun getRecentCravings(): Flow<List<CravingEntity>> {
        // The start of today is computed once when this is called, so the returned flow keeps that
        // cutoff even after midnight.
        val beginningOfDay = DateTime.now()
            .withTime(0, 0, 0, 0)
        return getItems()
            .map { list ->
                list.filter { it.date >= beginningOfDay.toTimestamp() }
            }
    }

    suspend fun saveItem(item: CravingEntity) = dataSource.saveItem(item)
    suspend fun deleteItem(item: CravingEntity) = dataSource.deleteItem(item)
}
