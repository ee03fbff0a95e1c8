/*
 * Persists account feature flags and session counters in the local account preferences DataStore,
 * so AccountStatusManager is served by on-device storage only. Each toggle or activation call goes
 * through savePreference, which writes one boolean under a fixed key, so repeated calls overwrite
 * the latest state. The weekly subscription upgrade and saveNewOpen write long and int values to
 * the same accountDataStore, each inside one edit transaction. The methods are suspend functions
 * because a DataStore edit suspends until the change is persisted.
 */
package com.garmerio.smokefree

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.android.billingclient.api.Purchase
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.analytics.AppUsageTracker
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.repository.local.accountDataStore
import org.joda.time.DateTime

/**
 * The context is kept to reach the accountDataStore extension, and every write here goes to that
 * one store.
 */
class LocalAccountStatusManager(val context: Context, appUsageTracker: AppUsageTracker) :
    AccountStatusManager {
    override suspend fun logUserProperties() {

    }

    override suspend fun activateStressLevels(state: Boolean) {
        // Writing false overwrites an earlier true under the same key rather than removing the
        // entry.
        savePreference("did_have_stress_levels", state)
    }

    override suspend fun activateCommunity(state: Boolean) {
        savePreference("did_have_community", state)
    }

    override suspend fun activatePlan(id: Long) {
    }

    override suspend fun markSurveyAsCompleted(surveyId: Int) {

    }

    override suspend fun toggleNrt(state: Boolean) {
        savePreference("did_have_nrt_tracking", state)
    }

    override suspend fun toggleClinics(state: Boolean) {
        savePreference("did_have_clinics", state)

    }

    override suspend fun toggleExperts(state: Boolean) {
        savePreference("did_have_experts", state)
    }

    override suspend fun toggleCoach(state: Boolean) {
        // The coach state is stored under the chatbot key, so anything reading the coach state
        // must use that key.
        savePreference("did_have_chatbot", state)
    }

    override suspend fun toggleGame(state: Boolean) {
        savePreference("did_have_game", state)
    }

    override suspend fun saveSurveySeen(surveyId: Int) {

    }

    override suspend fun saveShared() {
        // This flag is only ever set to true here, and no call in this class resets it.
        savePreference("did_share_app", true)
    }

    override suspend fun updateGroupId(groupId: String) {

    }

    override suspend fun setWarningsAsSeen() {

    }

    override suspend fun togglePro(state: Boolean) {
        savePreference("did_purchase", state)
    }

    override suspend fun upgradeUserToBlitzYourQuitPlan() {

    }

    override suspend fun upgradeToProWithHistoricalFeatures(
        isLifetime: Boolean,
        purchase: Purchase?
    ) {

    }

    override suspend fun upgradeToAdvisorsSubscription(id: Long, purchase: Purchase?) {

    }

    override suspend fun upgradeUserToProWithOnlyAutoFeatures(isLifetime: Boolean) {

    }

    override suspend fun upgradeToWeeklySubWithHistoricFeatures(
        endDateSeconds: Long,
        purchase: Purchase?
    ) {
        val accountDataStore = context.accountDataStore
        accountDataStore.edit {
            // The store holds milliseconds, so seconds are multiplied by 1000: 1,700,000,000 s
            // becomes 1,700,000,000,000 ms, which Long arithmetic holds without overflow.
            it[longPreferencesKey("subscription_end_date")] = endDateSeconds * 1000
        }
    }

    override suspend fun upgradeToWeeklySubWithOnlyAutoFeatures(endDateSeconds: Long) {

    }

    override suspend fun toggleShouldAdvisorManageQuits(state: Boolean) {

    }

    override suspend fun saveNewOpen(accountEntity: AccountEntity, totalSessions: Int) {
        val dataStore = context.accountDataStore
        // All three values are written in one edit, so a reader never sees the session count
        // updated without the open count and timestamp.
        dataStore.edit {
            it[intPreferencesKey("total_sessions")] = totalSessions
            // The count comes from the passed entity, not from the store. An entity with
            // totalOpens 4 writes 5, and two calls with that same entity both write 5.
            it[intPreferencesKey("total_opens")] = accountEntity.status.totalOpens + 1
            // This is the current wall-clock time in epoch milliseconds, the same unit used for
            // subscription_end_date.
            it[longPreferencesKey("last_opened_date")] = DateTime.now().millis
        }
    }

    /**
     * Every boolean toggle uses this helper. A key that is absent is created on its first write,
     * and an existing key is overwritten.
     */
    private suspend fun savePreference(key: String, value: Boolean) {
        val dataStore = context.accountDataStore
        dataStore.edit {
            it[booleanPreferencesKey(key)] = value
        }
    }
}
