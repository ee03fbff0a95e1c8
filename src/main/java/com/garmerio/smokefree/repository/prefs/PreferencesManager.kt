/*
 * Declares suspending reads and writes of the user's settings: the preference and quit-companion
 * entities, nickname, currency, language and region codes, a data-deleted flag, clinic options, an
 * analysis opt-out and the dashboard order. Only the nickname read may yield null.
 */
package com.garmerio.smokefree.repository.prefs

import com.garmerio.smokefree.data.remote.entity.firebase.PreferenceEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitCompanionEntity

interface PreferencesManager {
    suspend fun savePreferences(preferenceEntity: PreferenceEntity)

    suspend fun saveQuitCompanion(quitCompanionEntity: QuitCompanionEntity)

    suspend fun getNickname(): String?

    suspend fun saveNickName(nickName: String)

    suspend fun getCurrencyCode(): String

    suspend fun saveCurrencyCode(currencyCode: String)

    suspend fun getLanguageCode(): String

    suspend fun saveLanguageCode(languageCode: String)

    suspend fun getDataDeletedFlag(): Boolean

    suspend fun saveDataDeletedFlag(deleted: Boolean)

    suspend fun saveRegionCode(regionCode: String)

    /**
     * Takes no argument and only switches reminders on; no method here turns them off.
     */
    suspend fun enableClinicReminders()

    suspend fun saveClinicPrivacyWarning(hide: Boolean)

    suspend fun setOptOutAnalysisFlag(optedOut: Boolean)

    suspend fun saveDashboardOrder(list: List<String>)
}
