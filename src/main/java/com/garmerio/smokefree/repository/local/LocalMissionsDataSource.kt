/*
 * Adapts a missions DAO to the generic DataSource contract for MissionStatusEntity. Writes convert
 * each entity with toLocal before deleting or inserting it. Reads turn every list the DAO emits
 * back into entities stamped with the current account id.
 */
package com.garmerio.smokefree.repository.local

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.MissionStatusEntity
import com.garmerio.smokefree.database.dao.MissionsDao
import com.garmerio.smokefree.repository.data.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocalMissionsDataSource(
    private val missionsDao: MissionsDao,
    private val repositoryAccount: RepositoryAccount
) : DataSource<MissionStatusEntity> {

    override suspend fun deleteItem(entity: MissionStatusEntity) {
        missionsDao.delete(entity.toLocal())
    }

    override suspend fun saveItem(entity: MissionStatusEntity) {
        missionsDao.insert(entity.toLocal())

    }

    override suspend fun getItems(): Flow<List<MissionStatusEntity>> {
        // The account id is resolved once, before the missions flow is built
        val accountId = repositoryAccount.getAccountId() ?: ""
        // Each list emitted by getAll is converted as it arrives, so later database changes reach
        // collectors in the same entity form.
        return missionsDao.getAll().map {
            it.map { local ->
                MissionStatusEntity(
                    accountId = accountId,
                    missionId = local.missionId ?: "",
                    isCompleted = local.isCompleted,
                    comment = local.comment,
                    rating = local.rating

                ).apply {
                    // documentId is not a constructor parameter, so the stored row id is set after
                    // construction through apply.
                    documentId = local.id
                }

            }
        }
    }
}
