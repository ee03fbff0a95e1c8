/*
 * Keeps the signed-in account's app settings inside the "preferences" map of that account's
 * document in the Firestore "accounts" collection, and reads them back from the account stream.
 * Every single-value setter goes through savePreference, which looks up the account id and updates
 * one dotted field path. If no account id is available, the write is skipped without error.
 * Getters take the first account the stream emits. Language and currency fall back to LocaleUtils
 * values when the account or field is missing.
 */
package com.garmerio.smokefree.repository.firebase

import com.google.firebase.firestore.FirebaseFirestore
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.PreferenceEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitCompanionEntity
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.tools.utils.LocaleUtils
import kotlinx.coroutines.flow.firstOrNull

class FirebasePreferencesManager(
    private val repositoryAccount: RepositoryAccount,
    private val firestore: FirebaseFirestore
) : PreferencesManager {

    override suspend fun saveLanguageCode(languageCode: String) {
        savePreference(firestore, "language_code", languageCode)
    }

    override suspend fun saveCurrencyCode(currencyCode: String) {
        savePreference(firestore, "currency_code", currencyCode)
    }

    override suspend fun getLanguageCode(): String {
        // firstOrNull reads only the first emission and does not wait for later changes. A null
        // account, null preferences or null languageCode all lead to LocaleUtils.currentLanguage.
        return repositoryAccount.getAccount().firstOrNull()?.preferences?.languageCode
            ?: LocaleUtils.currentLanguage
    }

    override suspend fun getCurrencyCode(): String {
        return repositoryAccount.getAccount().firstOrNull()?.preferences?.currencyCode
            ?: LocaleUtils.getRegionCurrencyCode()
    }

    override suspend fun saveRegionCode(regionCode: String) {
        // Unlike most setters, failures thrown here are caught and only printed, so callers never
        // see them.
        try {
            savePreference(firestore, "region_code", regionCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun setOptOutAnalysisFlag(optedOut: Boolean) {
        savePreference(firestore, "is_analysis_exempt", optedOut)
    }

    override suspend fun saveNickName(nickName: String) {
        // Surrounding whitespace is removed before storing, e.g. "  Sam " is saved as "Sam".
        val cleanNickname = nickName.trim()
        val accountId = repositoryAccount.getAccountId() ?: return
        // The dotted path changes only the chatbot_nickname key and leaves the other preference
        // keys untouched.
        firestore.collection("accounts")
            .document(accountId)
            .update("preferences.chatbot_nickname", cleanNickname)
    }

    override suspend fun getNickname(): String? {
        return repositoryAccount.getAccount().firstOrNull()?.preferences?.chatName
    }

    /**
     * Always returns false; nothing is read from Firestore.
     */
    override suspend fun getDataDeletedFlag(): Boolean {
        return false
    }

    override suspend fun saveDataDeletedFlag(deleted: Boolean) {
    }

    override suspend fun enableClinicReminders() {
        savePreference(firestore, "clinic_reminder_enabled", true)
    }

    override suspend fun saveClinicPrivacyWarning(hide: Boolean) {
        savePreference(firestore, "hide_clinic_privacy_warning", hide)
    }

    override suspend fun saveDashboardOrder(order: List<String>) {
        savePreference(firestore, "dashboard_configuration", order)
    }

    override suspend fun saveQuitCompanion(entity: QuitCompanionEntity) {
        try {
            savePreference(firestore, "quit_companion", entity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun savePreferences(entity: PreferenceEntity) {
        val accountId = repositoryAccount.getAccountId() ?: return
        // This replaces the whole preferences map with the serialized entity, whereas
        // savePreference changes one key at a time.
        firestore.collection("accounts")
            .document(accountId)
            .update("preferences", entity)
    }

    /**
     * The firestore parameter shadows the property of the same name, and every caller passes that
     * property. The key becomes a field path: "currency_code" updates "preferences.currency_code"
     * in accounts/<id>. Firestore's update changes only an existing document.
     */
    private suspend fun savePreference(firestore: FirebaseFirestore, key: String, value: Any) {
        val accountId = repositoryAccount.getAccountId() ?: return
        firestore.collection("accounts")
            .document(accountId)
            .update("preferences.$key", value)
    }
}
