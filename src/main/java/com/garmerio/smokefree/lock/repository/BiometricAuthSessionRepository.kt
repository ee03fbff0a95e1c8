/*
 * Keeps one timestamp of the last successful biometric authentication in the "sessionInfo"
 * Preferences DataStore. createSession writes it, getSession reads it once and clearSession
 * empties the store.
 */
package com.garmerio.smokefree.lock.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

// Preferences DataStore holding the time of the last successful biometric authentication
val Context.sessionDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "sessionInfo"
)

class BiometricAuthSessionRepository(private val context: Context) {
  companion object {
    private val LAST_SUCCESSFUL_AUTHENTICATION =
      longPreferencesKey("last_successful_authentication")
  }

  // Overwrites any earlier value, so only the latest call's now is kept, in whatever unit the
  // caller passes.
  suspend fun createSession(now: Long) {
    context.sessionDataStore.edit { settings ->
      settings[LAST_SUCCESSFUL_AUTHENTICATION] = now
    }
  }

  // Takes only the first emission of the data flow, so it returns the value stored when called, or
  // null if none was ever written or it was cleared.
  suspend fun getSession(): Long? {
    return context.sessionDataStore.data.map { preferences ->
      preferences[LAST_SUCCESSFUL_AUTHENTICATION]
    }.firstOrNull()
  }

  // clear() removes every key in this DataStore, not only the timestamp.
  suspend fun clearSession() {
    context.sessionDataStore.edit { preferences ->
      preferences.clear()
    }
  }
}
