package com.garmerio.smokefree.data.local

import android.content.SharedPreferences
import androidx.core.content.edit

class RepositorySharedPreferences(private val _prefs: SharedPreferences) {
    var phoneNumber: String? = null

    fun getString(key: String): String? {
        return _prefs.getString(key, null)
    }

    /**
     * Entries are stored as "key=value" and split at the first '=', so "a=b=c" gives a to "b=c".
     * Entries with no '=' or an empty key are dropped.
     */
    fun getUtmParams(): Map<String, String> {
        return (_prefs.getStringSet("utm_params", setOf()) ?: setOf())
            .mapNotNull {
                val eqIndex = it.indexOf('=')
                if (eqIndex > 0) {
                    Pair(it.substring(0, eqIndex), it.substring(eqIndex + 1))
                } else {
                    null
                }
            }
            .toMap()
    }

    /**
     * Values of any other type are ignored without error. Writes go through the editor's default
     * asynchronous apply.
     */
    fun save(key: String, value: Any) {
        when (value) {
            is Boolean -> _prefs.edit { putBoolean(key, value) }

            is Int -> _prefs.edit { putInt(key, value) }

            is Long -> _prefs.edit { putLong(key, value) }

            is Float -> _prefs.edit { putFloat(key, value) }

            is String -> _prefs.edit { putString(key, value) }
        }
    }

    fun saveImmediately(key: String, value: Boolean) {
        // commit = true writes synchronously before returning, unlike save.
        _prefs.edit(commit = true) { putBoolean(key, value) }
    }

    fun setAccountJustCreated(value: Boolean) {
        // Skips the blocking write when the stored value already matches; a missing key counts as
        // false.
        if (value != _prefs.getBoolean("account_created", false)) {
            saveImmediately("account_created", value)
        }
    }

    fun setHasEnteredAppViaSignUpCodeLink(value: Boolean) {
        save("has_entered_app_via_campaign_link", value)
    }

    fun setSignInLink(value: String?) {
        _prefs.edit { putString("start_email_auth", value) }
    }

    fun setSignUpCode(value: String?) {
        _prefs.edit { putString("voucher_code", value) }
    }

    fun setUserEmail(value: String?) {
        _prefs.edit { putString("auth_email", value) }
    }

    fun setUtmParams(value: Map<String, String>) {
        _prefs.edit {
            // Replaces the whole stored set. A key containing '=' is split at that '=' when read
            // back.
            putStringSet("utm_params", value.map { "${it.key}=${it.value}" }.toSet())
        }
    }
}
