/*
 * Saves stress level entries to a generic data source and reads them back as a flow, which
 * getStressLevels passes through safeFlow before returning it.
 */
package com.garmerio.smokefree.repository

import com.garmerio.smokefree.data.remote.entity.firebase.StressLevelEntity
import com.garmerio.smokefree.repository.data.DataSource
import com.garmerio.smokefree.tools.extensions.safeFlow

class StressLevelsRepository(private val dataSource: DataSource<StressLevelEntity>) {
    suspend fun saveItem(item: StressLevelEntity) {
        dataSource.saveItem(item)
    }
    suspend fun getStressLevels() = dataSource.getItems().safeFlow()
}
