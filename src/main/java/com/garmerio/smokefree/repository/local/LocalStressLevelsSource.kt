/*
 * Exposes locally stored stress levels through the DataSource contract. Writes convert each entity
 * to its local row with toLocal before handing it to the DAO. Reads rebuild entities from the
 * DAO's flow, stamp each with the current account id, and emit them newest date first.
 */
package com.garmerio.smokefree.repository.local

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.StressLevelEntity
import com.garmerio.smokefree.database.dao.StressLevelsDao
import com.garmerio.smokefree.repository.data.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocalStressLevelsSource(
    private val stressLevelsDao: StressLevelsDao,
    private val repositoryAccount: RepositoryAccount
) : DataSource<StressLevelEntity> {
    override suspend fun deleteItem(item: StressLevelEntity) {
        stressLevelsDao.delete(item.toLocal())
    }

    override suspend fun saveItem(item: StressLevelEntity) {
        stressLevelsDao.insert(item.toLocal())
    }

    override suspend fun getItems(): Flow<List<StressLevelEntity>> {
        // The id is read once per getItems call, so every later emission of the flow reuses it
        // even if the account changes.
        val accountId = repositoryAccount.getAccountId().orEmpty()
        return stressLevelsDao.getAll().map { list ->
            list.map { stressLevelLocal ->
                StressLevelEntity(accountId, stressLevelLocal.date, stressLevelLocal.scale).apply {
                    // The local row id is passed through documentId because the constructor does
                    // not take it.
                    documentId = stressLevelLocal.id
                }
            }.sortedByDescending { it.date }
        }
    }

}
