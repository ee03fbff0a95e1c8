/*
 * Exposes locally stored tips through the DataSource contract, converting with toLocal on writes.
 * Reads map each DAO row to a TipEntity stamped with the current account id. Unlike stress levels,
 * the list keeps the DAO's order and is not sorted.
 */
package com.garmerio.smokefree.repository.local

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.TipEntity
import com.garmerio.smokefree.database.TipsDao
import com.garmerio.smokefree.repository.data.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocalTipsDataSource(
    private val tipsDao: TipsDao,
    private val repositoryAccount: RepositoryAccount
) : DataSource<TipEntity> {
    override suspend fun deleteItem(item: TipEntity) {
        tipsDao.delete(item.toLocal())
    }

    override suspend fun saveItem(item: TipEntity) {
        tipsDao.insert(item.toLocal())
    }

    override suspend fun getItems(): Flow<List<TipEntity>> {
        // This is fetched once per call, so each emission of the returned flow carries the same
        // id.
        val accountId = repositoryAccount.getAccountId().orEmpty()
        return tipsDao.getAll().map { list ->
            list.map {
                TipEntity(accountId, it.tipId, it.cue, it.order, it.text).apply {
                    // This copies the local row id into documentId, which the constructor does not
                    // set.
                    documentId = it.id
                }
            }
        }
    }
}
