/*
 * Implements the cravings data source on a local Room DAO: deletes and saves convert the entity to
 * its local row, and reads return a live query flow wrapped so that rows are mapped back to
 * entities. The account id used for that mapping is looked up once per getItems call, not once per
 * emission.
 */
package com.garmerio.smokefree.repository.local

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.database.DaoOperationCallable
import com.garmerio.smokefree.database.dao.CravingsDao
import com.garmerio.smokefree.database.dao.CravingsDao_Impl
import com.garmerio.smokefree.database.entities.CravingLocal
import com.garmerio.smokefree.repository.data.DataSource
import kotlinx.coroutines.flow.Flow

class LocalCravingsDataSource(
    private val cravingsDao: CravingsDao,
    private val repositoryAccount: RepositoryAccount,
) : DataSource<CravingEntity> {
    override suspend fun deleteItem(entity: CravingEntity) {
        cravingsDao.delete(entity.toLocal())
    }

    override suspend fun saveItem(entity: CravingEntity) {
        cravingsDao.insert(entity.toLocal())
    }

    override suspend fun getItems(): Flow<List<CravingEntity>> {
        // A null account id becomes an empty string rather than failing.
        val accountId = repositoryAccount.getAccountId().orEmpty()
        // The cast throws ClassCastException unless the injected DAO is CravingsDao_Impl, whose
        // database the flow observes.
        val dao = cravingsDao as CravingsDao_Impl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM cravings", 0)
        // Re-runs the query whenever the cravings table changes
        @Suppress("UNCHECKED_CAST")
        val flow = CoroutinesRoom.createFlow(dao.__db, false, arrayOf("cravings"), DaoOperationCallable(dao, query, 3)) as Flow<List<CravingLocal>>
        return CravingEntityFlow(
            flow = flow,
            accountId = accountId
        )
    }
}
