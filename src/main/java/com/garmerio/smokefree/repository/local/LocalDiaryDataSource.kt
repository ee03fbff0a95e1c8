/*
 * Does for diary entries what the cravings source does for cravings: writes go through the DAO
 * after conversion to local rows, and getItems builds an observing flow over the diaries table
 * whose rows are mapped to entities and sorted newest first downstream.
 */
package com.garmerio.smokefree.repository.local

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.database.DaoOperationCallable
import com.garmerio.smokefree.database.dao.DiaryDao
import com.garmerio.smokefree.database.dao.DiaryDao_Impl
import com.garmerio.smokefree.database.entities.DiaryLocal
import com.garmerio.smokefree.repository.data.DataSource
import kotlinx.coroutines.flow.Flow

class LocalDiaryDataSource(
    private val diaryDao: DiaryDao,
    private val repositoryAccount: RepositoryAccount,
) : DataSource<DiaryEntity> {

    override suspend fun deleteItem(entity: DiaryEntity) {
        diaryDao.delete(entity.toLocal())
    }

    override suspend fun saveItem(entity: DiaryEntity) {
        diaryDao.insert(entity.toLocal())
    }

    override suspend fun getItems(): Flow<List<DiaryEntity>> {
        // Read once here, so a later account change is not seen by a flow that was already
        // returned.
        val accountId = repositoryAccount.getAccountId().orEmpty()
        // Throws ClassCastException if the DAO is any other implementation.
        val dao = diaryDao as DiaryDao_Impl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM diaries", 0)
        // Re-runs the query whenever the diaries table changes
        @Suppress("UNCHECKED_CAST")
        val flow = CoroutinesRoom.createFlow(dao.__db, false, arrayOf("diaries"), DaoOperationCallable(dao, query, 6)) as Flow<List<DiaryLocal>>
        return DiaryEntityFlow(
            flow = flow,
            accountId = accountId
        )
    }

}
