/*
 * Serves the stored quit records from a local database DAO and moves a single quit still held in a
 * preferences DataStore into that database. On each getItems call the DataStore is read once, and
 * a quit with a nonzero start date is inserted through saveItem before the store is cleared. The
 * database flow is then mapped into QuitEntity objects that carry the current account id. Saving
 * and deleting convert each entity with toLocal and pass it to the DAO.
 */
package com.garmerio.smokefree.repository.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.firebase.Timestamp
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.database.dao.QuitDao
import com.garmerio.smokefree.repository.data.DataSource
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class LocalQuitDataSource(
    private val context: Context,
    private val quitDao: QuitDao,
    private val repositoryAccount: RepositoryAccount
) : DataSource<QuitEntity> {


    override suspend fun getItems(): Flow<List<QuitEntity>> {
        // A quit still kept in the old preferences store is moved into the database first
        return quitInDataStore().firstOrNull()?.let {
            // Inserting before clearing means a failed insert leaves the preferences in place, so
            // the next call tries the move again.
            saveItem(it)
            clearLocalQuit()
            getItemsFromDatabase()
        } ?: getItemsFromDatabase()
    }

    override suspend fun saveItem(entity: QuitEntity) {
        quitDao.insert(entity.toLocal())
    }

    override suspend fun deleteItem(entity: QuitEntity) {
        quitDao.delete(entity.toLocal())
    }

    private suspend fun clearLocalQuit() {
        // Clearing removes every key in the store, so quitInDataStore emits null afterwards and
        // the move never repeats.
        context.dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    private suspend fun getItemsFromDatabase(): Flow<List<QuitEntity>> {
        // The account id is read once, when the flow is built, and a null id becomes an empty
        // string; all mapped rows share that value.
        val accountId = repositoryAccount.getAccountId() ?: ""
        // Missing database fields get defaults: no pack size becomes 0f, no waking value becomes
        // an empty string and no smoking type becomes "cigarettes".
        return quitDao
            .getAll()
            .map { quits ->
                quits.map { q ->
                    QuitEntity(
                        accountId = accountId,
                        startDate = q.startDate,
                        endDate = q.endDate,
                        packetCost = q.packetCost,
                        cigarettesSmoked = q.cigarettesPerDay,
                        cigarettesInPack = q.cigarettesInPack?.toFloat() ?: 0f,
                        cigarettesOnWaking = q.cigarettesOnWaking ?: "",
                        smokingType = q.smokingType ?: "cigarettes"
                    ).apply {
                        documentId = q.id
                    }
                }
            }
    }

    /**
     * A missing or zero start date means no stored quit, so the flow emits null. For example,
     * start 1000 with no end date gives an entity whose endDate is null.
     */
    private fun quitInDataStore(): Flow<QuitEntity?> = context.dataStore.data.map {
        it[START_DATE]?.takeIf { start -> start != 0L }?.let { start ->
            toModel(
                start,
                it[END_DATE] ?: 0L,
                it[PACKET_COST] ?: 0F,
                it[CIGARETTE_PER_DAY] ?: 0f,
                it[CIGARETTE_PER_PACK] ?: 0F,
                it[CIGARETTES_ON_WAKING] ?: "",
                it[SMOKING_TYPE] ?: ""
            )
        }
    }

    private fun toModel(
        startDate: Long,
        endDate: Long,
        packetCost: Float,
        cigarettePerDay: Float,
        cigarettePerPack: Float,
        cigarettesOnWaking: String,
        smokingType: String
    ) = QuitEntity(
        accountId = "",
        startDate = startDate.toTimestamp(),
        endDate = getEndDate(endDate),
        packetCost = packetCost,
        cigarettesSmoked = cigarettePerDay,
        cigarettesInPack = cigarettePerPack,
        cigarettesOnWaking = cigarettesOnWaking,
        smokingType = smokingType
    )

    /**
     * An end date of 0 is the stored default for an absent value, so it maps to a null Timestamp
     * rather than a zero time.
     */
    private fun getEndDate(endDate: Long): Timestamp? =
        if (endDate == 0L) null else endDate.toTimestamp()

    companion object {
        // All the keys below live in this one store, and quitInDataStore reads each of them.
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "quitPrefs")
        internal val START_DATE = longPreferencesKey("start_date")
        internal val END_DATE = longPreferencesKey("end_date")
        internal val PACKET_COST = floatPreferencesKey("packet_cost")
        internal val CIGARETTE_PER_DAY = floatPreferencesKey("daily_cigarettes")
        internal val CIGARETTE_PER_PACK = floatPreferencesKey("cigarettes_in_pack")
        internal val CIGARETTES_ON_WAKING = stringPreferencesKey("cigarettes_on_waking")
        internal val SMOKING_TYPE = stringPreferencesKey("smoking_type")
    }
}
