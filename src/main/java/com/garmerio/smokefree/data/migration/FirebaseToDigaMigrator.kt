/*
 * Moves a user's data by exporting it through a DataExporter as a JSON string and passing that
 * string to ImportManager. startMigration runs the export and then the import; if either fails,
 * onFailure is called and nothing further happens. After a successful import it writes a seven-day
 * trial subscription into the account DataStore, signs the user out, and only then calls
 * onSuccess. The callbacks run directly on the coroutine that called startMigration.
 */
package com.garmerio.smokefree.data.migration

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.export.ImportManager
import com.garmerio.smokefree.repository.local.accountDataStore
import com.garmerio.smokefree.tools.custom.struct.Response
import org.joda.time.DateTime

class FirebaseToDigaMigrator(
    private val accountManager: AccountManager,
    private val context: Context,
    private val dataExporter: DataExporter,
    private val importManager: ImportManager
) {
    companion object {
        /**
         * Public keys into accountDataStore; the end date is held as epoch milliseconds.
         */
        val SUBSCRIPTION_END_DATE = longPreferencesKey("subscription_end_date")
        val IS_TRIAL_SUBSCRIPTION = booleanPreferencesKey("is_trial_subscription")
    }

    suspend fun startMigration(onSuccess: () -> Unit, onFailure: () -> Unit) {
        when (val response = dataExporter.exportAllData()) {
            is Response.Error -> {
                onFailure()
            }
            is Response.Success -> {
                importAllData(
                    context = context,
                    jsonString = response.data,
                    onSuccess = onSuccess,
                    onFailure = onFailure
                )
            }
        }
    }

    private suspend fun importAllData(
        context: Context,
        jsonString: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // A false result means the import failed, so no subscription is written and no sign-out
        // happens.
        val status = importManager.import(jsonString)
        if (!status) {
            onFailure()
        } else {
            updateLocalSubscription()
            signOutUser()
            onSuccess()
        }
    }

    private fun signOutUser() {
        accountManager.signOut()
    }

    private suspend fun updateLocalSubscription() {
        // Seven days from the moment of the call, e.g. a run at noon on day 1 ends at noon on day
        // 8.
        val endDate = DateTime.now().plusDays(7)
        context.accountDataStore.edit { prefs ->
            prefs[SUBSCRIPTION_END_DATE] = endDate.millis
            prefs[IS_TRIAL_SUBSCRIPTION] = true
        }
    }
}
