/*
 * Persists one DragonEntity in a Preferences DataStore by flattening it into one string key per
 * field. saveItem writes the account id as is and each map field as Gson JSON. getItem turns every
 * store update back into an entity, and deleteItem wipes the store. Reading depends on the account
 * id key: until saveItem has written it, or after deleteItem, getItem emits null.
 */
package com.garmerio.smokefree.repository.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garmerio.smokefree.data.remote.entity.firebase.DragonEntity
import com.garmerio.smokefree.repository.data.SingleDataSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocalDragonDataSource(private val dataStore: DataStore<Preferences>) :
    SingleDataSource<DragonEntity> {

    private val gson: Gson by lazy { Gson() }
    /**
     * The item argument is not used, and clear removes every preference in this DataStore, not
     * only the keys below.
     */
    override suspend fun deleteItem(item: DragonEntity) {
        dataStore.edit {
            it.clear()
        }
    }

    // Missing maps are stored as empty strings, which toMap reads back as null.
    override suspend fun saveItem(item: DragonEntity) {
        dataStore.edit {
            it[ACCOUNT_ID] = item.accountId
            it[ACHIEVEMENTS] = item.achievements?.let(::toJson) ?: ""
            it[STATUS] = item.status?.let(::toJson) ?: ""
            it[QUIT] = item.quit?.let(::toJson) ?: ""
            it[METERS] = item.meters?.let(::toJson) ?: ""
            it[UNLOCKS] = item.unlocks?.let(::toJson) ?: ""
            it[APPEARANCE] = item.appearance?.let(::toJson) ?: ""
        }
    }

    private fun toJson(map: Map<String, Any?>): String = gson.toJson(map)

    private fun toMap(json: String): Map<String, Any>? {
        if (json.isEmpty()) return null
        // Gson reads untyped JSON numbers back as Double, so a saved Int value such as 3 comes
        // back as 3.0.
        return gson.fromJson(json, object : TypeToken<Map<String, Any>>() {}.type)
    }

    override fun getItem(): Flow<DragonEntity?> {
        // This runs for each new snapshot of the store, so collectors receive a fresh entity after
        // every saveItem or deleteItem.
        return dataStore.data.map {
            val accountId = it[ACCOUNT_ID] ?: return@map null
            val achievements = it[ACHIEVEMENTS]?.let(::toMap)
            val status = it[STATUS]?.let(::toMap)
            val quit = it[QUIT]?.let(::toMap)
            val meters = it[METERS]?.let(::toMap)
            val unlocks = it[UNLOCKS]?.let(::toMap)
            val appearance = it[APPEARANCE]?.let(::toMap)

            DragonEntity(accountId, achievements, status, quit, meters, unlocks, appearance)
        }
    }

    companion object {
        /**
         * These key names are what is stored on disk, so renaming one leaves values saved under
         * the old name unreadable.
         */
        private val ACCOUNT_ID = stringPreferencesKey("account_id")
        private val ACHIEVEMENTS = stringPreferencesKey("achievements")
        private val STATUS = stringPreferencesKey("status")
        private val QUIT = stringPreferencesKey("quit")
        private val METERS = stringPreferencesKey("meters")
        private val UNLOCKS = stringPreferencesKey("unlocks")
        private val APPEARANCE = stringPreferencesKey("appearance")
    }
}
