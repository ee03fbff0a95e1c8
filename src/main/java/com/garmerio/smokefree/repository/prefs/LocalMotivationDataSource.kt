/*
 * Keeps one MotivationEntity in a Preferences DataStore, storing its image name, image and message
 * under three string keys. getItem maps every snapshot of the store into an entity. saveItem
 * writes all three keys in one edit, and deleteItem clears them. Missing values get the same
 * defaults on read and write, so a cleared store reads back like a saved entity with null fields.
 */
package com.garmerio.smokefree.repository.prefs

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.garmerio.smokefree.data.remote.entity.firebase.MotivationEntity
import com.garmerio.smokefree.repository.data.SingleDataSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocalMotivationDataSource(
    val context: Context
) : SingleDataSource<MotivationEntity> {

    companion object {
        /**
         * The delegate sits in the companion so that each Context sees one DataStore for this file
         * name, since DataStore forbids two active instances on the same file.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "motivationPrefs")

        private val IMAGE_NAME = stringPreferencesKey("image_name")
        private val IMAGE = stringPreferencesKey("image")
        private val MESSAGE = stringPreferencesKey("message")
    }

    override fun getItem(): Flow<MotivationEntity> {
        return context.dataStore.data.map { preferences ->
            MotivationEntity(
                imageName = preferences[IMAGE_NAME] ?: "motivation_goal",
                image = preferences[IMAGE] ?: "",
                message = preferences[MESSAGE] ?: ""
            ).apply { documentId = "" }
        }
    }

    override suspend fun saveItem(item: MotivationEntity) {
        context.dataStore.edit { preferences ->
            preferences[IMAGE_NAME] = item.imageName ?: "motivation_goal"
            preferences[IMAGE] = item.image ?: ""
            preferences[MESSAGE] = item.message ?: ""
        }
    }

    /**
     * The item argument is not used, because clear drops every key and the next getItem emission
     * carries the defaults.
     */
    override suspend fun deleteItem(item: MotivationEntity) {
        context.dataStore.edit { preferences ->
            preferences.clear()
        }
    }
}
