/*
 * Thin layer over a DataSource of mission status records. It exposes them as a flow of
 * MissionsDataHolder, saves single statuses and clears all of them.
 */
package com.garmerio.smokefree.missions.repository

import com.garmerio.smokefree.data.remote.entity.firebase.MissionStatusEntity
import com.garmerio.smokefree.repository.data.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class MissionsRepository(private val dataSource: DataSource<MissionStatusEntity>) {

  suspend fun getMissions(): Flow<MissionsDataHolder> {
    return dataSource.getItems().map { MissionsDataHolder(it) }
  }

  suspend fun saveMissionStatus(item: MissionStatusEntity) {
    dataSource.saveItem(item)
  }

  suspend fun deleteAllMissions() {
    // Only the items in the first emitted snapshot are deleted, with one delete call per item.
    val items = dataSource.getItems().firstOrNull()
    if (items == null) return
    for (currentItem in items) {
      dataSource.deleteItem(currentItem)
    }
  }
}
