/*
 * Keeps account settings in the Preferences DataStore that context.accountDataStore exposes, with
 * every setting under a typed key declared in the companion object. Each save runs an edit
 * transaction that writes one key or a group of keys. Each read maps the data flow to a single key
 * and takes its first emission, so it returns the current stored value once rather than watching
 * for changes. When a key is absent, the read falls back to a default, or returns null for the
 * nickname. Some interface methods here store nothing.
 */
package com.garmerio.smokefree.repository.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.garmerio.smokefree.data.remote.entity.firebase.PreferenceEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitCompanionEntity
import com.garmerio.smokefree.repository.local.accountDataStore
import com.garmerio.smokefree.tools.utils.LocaleUtils
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * The context is used only to reach accountDataStore, so every method shares one store and its
 * keys.
 */
class LocalPreferenceManager(val context: Context) : PreferencesManager {

    override suspend fun saveLanguageCode(languageCode: String) {
        context.accountDataStore.edit { prefs ->
            prefs[LANGUAGE_CODE] = languageCode
        }
    }

    override suspend fun getLanguageCode(): String {
        val language = context.accountDataStore.data.map { prefs -> prefs[LANGUAGE_CODE] }
        // An unset key maps to null, so the first emission is null and the device language is
        // returned; that default is not written back.
        return language.firstOrNull() ?: LocaleUtils.currentLanguage
    }

    override suspend fun saveCurrencyCode(currencyCode: String) {
        context.accountDataStore.edit { prefs ->
            prefs[CURRENCY_CODE] = currencyCode
        }
    }

    override suspend fun getCurrencyCode(): String {
        val currency = context.accountDataStore.data.map { prefs -> prefs[CURRENCY_CODE] }
        // The fallback is the currency of the current region and is computed again on each call
        // until a code is saved.
        return currency.firstOrNull() ?: LocaleUtils.getRegionCurrencyCode()
    }

    /**
     * The region code is written but never read back in this class.
     */
    override suspend fun saveRegionCode(regionCode: String) {
        context.accountDataStore.edit { prefs ->
            prefs[REGION_CODE] = regionCode
        }
    }

    override suspend fun saveDataDeletedFlag(deleted: Boolean) {
        context.accountDataStore.edit { prefs ->
            prefs[DATA_WAS_DELETED] = deleted
        }
    }

    override suspend fun getDataDeletedFlag(): Boolean {
        val deleted = context.accountDataStore.data.map { prefs -> prefs[DATA_WAS_DELETED] }
        // A store that never held this key reads as false.
        return deleted.firstOrNull() ?: false
    }

    override suspend fun setOptOutAnalysisFlag(optedOut: Boolean) {
        // no-op: not stored locally
    }

    override suspend fun saveClinicPrivacyWarning(hide: Boolean) {
        context.accountDataStore.edit { prefs ->
            prefs[HIDE_CLINIC_PRIVACY_WARNING] = hide
        }
    }

    override suspend fun enableClinicReminders() {
        // no-op
    }

    override suspend fun saveNickName(nickName: String) {
        // Surrounding whitespace is dropped, so " abc " is stored as "abc". A blank input becomes
        // an empty string and is still saved.
        val trimmedNickName = nickName.trim()
        context.accountDataStore.edit { prefs ->
            prefs[CHAT_NICK_NAME] = trimmedNickName
        }
    }

    override suspend fun getNickname(): String? {
        val nickName = context.accountDataStore.data.map { prefs -> prefs[CHAT_NICK_NAME] }
        // Returns null until a nickname has been saved.
        return nickName.firstOrNull()
    }

    override suspend fun saveDashboardOrder(newOrder: List<String>) {
        // The list is stored as one string, so ["a", "b"] becomes "a,b". Entries must not contain
        // commas if the string is to split back into the same list.
        context.accountDataStore.edit { prefs ->
            prefs[DASHBOARD_ORDER] = newOrder.joinToString(",")
        }
    }

    override suspend fun saveQuitCompanion(quitCompanion: QuitCompanionEntity) {
        // no-op: not stored locally
    }

    override suspend fun savePreferences(preferences: PreferenceEntity) {
        // All fields are written in one edit, so a reader sees either every old value or every new
        // value.
        context.accountDataStore.edit { prefs ->
            prefs[DIARY_REMINDER_ACTIVE] = preferences.isDiaryReminderActive
            prefs[MISSION_REMINDER_ACTIVE] = preferences.isMissionsReminderActive
            prefs[BADGES_REMINDER_ACTIVE] = preferences.isBadgesReminderActive
            prefs[COACH_REMINDER_ACTIVE] = preferences.isCoachReminderActive
            // A null clinic flag is stored as false.
            prefs[CLINIC_REMINDER_ENABLED] = preferences.isClinicReminderEnabled ?: false

            // Each time is split into separate hour and minute int keys, so 21:30 is stored as 21
            // and 30.
            prefs[DIARY_TIME_HOUR] = preferences.diaryReminderTime.hours
            prefs[DIARY_TIME_MINUTE] = preferences.diaryReminderTime.minutes

            prefs[MISSION_TIME_HOUR] = preferences.missionsReminderTime.hours
            prefs[MISSION_TIME_MINUTE] = preferences.missionsReminderTime.minutes

            prefs[COACH_REMINDER_MORNING_HOUR] = preferences.coachMorningReminderTime.hours
            prefs[COACH_REMINDER_MORNING_MINUTE] = preferences.coachMorningReminderTime.minutes

            prefs[COACH_REMINDER_EVENING_HOUR] = preferences.coachEveningReminderTime.hours
            prefs[COACH_REMINDER_EVENING_MINUTE] = preferences.coachEveningReminderTime.minutes

            prefs[STRESS_LEVELS_REMINDER_ENABLED] = preferences.stressLevelsRemindersEnabled
        }
    }

    companion object {
        /**
         * The key strings are what DataStore stores on disk, so renaming one makes its saved value
         * unreachable. Public keys can be used outside this class.
         */
        val LANGUAGE_CODE = stringPreferencesKey("language_code")
        val CURRENCY_CODE = stringPreferencesKey("currency_code")
        val REGION_CODE = stringPreferencesKey("region_code")
        val DATA_WAS_DELETED = booleanPreferencesKey("data_was_deleted")
        val HIDE_CLINIC_PRIVACY_WARNING =
            booleanPreferencesKey("hide_clinic_privacy_warning")
        /**
         * This key is private, so the nickname is reached only through saveNickName and
         * getNickname.
         */
        private val CHAT_NICK_NAME = stringPreferencesKey("chat_name")
        val DASHBOARD_ORDER = stringPreferencesKey("dashboard_order")

        // Preferences
        private val DIARY_REMINDER_ACTIVE = booleanPreferencesKey("diary_reminder_enabled")
        private val MISSION_REMINDER_ACTIVE = booleanPreferencesKey("mission_reminder_time")
        private val BADGES_REMINDER_ACTIVE = booleanPreferencesKey("badge_reminder_enabled")
        private val COACH_REMINDER_ACTIVE = booleanPreferencesKey("chatbot_reminder_enabled")
        private val CLINIC_REMINDER_ENABLED = booleanPreferencesKey("clinic_reminder_enabled")
        private val STRESS_LEVELS_REMINDER_ENABLED = booleanPreferencesKey("stress_levels_reminder_enabled")

        private val DIARY_TIME_HOUR = intPreferencesKey("diary_time_hour")
        private val DIARY_TIME_MINUTE = intPreferencesKey("diary_time_minute")

        private val MISSION_TIME_HOUR = intPreferencesKey("mission_time_hour")
        private val MISSION_TIME_MINUTE = intPreferencesKey("mission_time_minute")

        /**
         * Keys with am and pm in their names hold the morning and evening coach times from
         * savePreferences.
         */
        private val COACH_REMINDER_MORNING_HOUR = intPreferencesKey("chatbot_am_time_hour")
        private val COACH_REMINDER_MORNING_MINUTE = intPreferencesKey("chatbot_am_time_minute")

        private val COACH_REMINDER_EVENING_HOUR = intPreferencesKey("chatbot_pm_time_hour")
        private val COACH_REMINDER_EVENING_MINUTE = intPreferencesKey("chatbot_pm_time_minute")
    }
}
