/*
 * Exposes the single stored dragon as a flow and saves or deletes it through a single-item data
 * source.
 */
package com.garmerio.smokefree.repository

import com.garmerio.smokefree.data.remote.entity.firebase.DragonEntity
import com.garmerio.smokefree.repository.data.SingleDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class DragonRepository(private val dataSource: SingleDataSource<DragonEntity>) {
    fun getDragon(): Flow<DragonEntity?> = dataSource.getItem()

    suspend fun saveDragon(dragon: DragonEntity) = dataSource.saveItem(dragon)

    suspend fun deleteDragon() {
        // Reads only the first emitted value; when that value is null, nothing is deleted.
        getDragon().firstOrNull()?.let {
            dataSource.deleteItem(it)
        }
    }
}
