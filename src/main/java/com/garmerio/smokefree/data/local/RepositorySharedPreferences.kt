/*
 * Wraps one private SharedPreferences file holding onboarding, consent, sign-up and attribution
 * state. Boolean settings are delegated properties created by flag: they read with a false default
 * and write through save. Other values use typed getters and setters on fixed keys. Most writes go
 * through the core-ktx edit helper, which applies asynchronously. saveImmediately commits
 * synchronously instead.
 */
package com.garmerio.smokefree.data.local

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class RepositorySharedPreferences(val _prefs: SharedPreferences) {
    constructor(context: Context) : this(context.getSharedPreferences("smokefreeprefs", Context.MODE_PRIVATE))

    /**
     * Held in memory only; it is never written to the preferences, so it is lost whenever this
     * object is recreated.
     */
    var phoneNumber: String? = null

    var hasSeenOnboarding by flag("has_seen_onboard")
    var hasSeenOnboardingBadge by flag("has_seen_onboard_badge")
    var hasSeenOnboardingInvite by flag("has_seen_onboard_invite")
    var hasSeenOnboardingImport by flag("has_seen_onboard_import")
    var hasSeenOnboardingNewsletter by flag("has_seen_onboard_newsletter")
    var hasSeenOnboardingBackup by flag("has_seen_onboard_backup")
    var hasSeenOnboardingDataExtend by flag("has_seen_onboard_data_extend")
    var hasSeenOnboardingLockScreen by flag("has_seen_onboard_lock_screen")
    var hasEnteredTrial by flag("has_entered_trial")
    var hasSkippedTrial by flag("has_skipped_trial")
    var openedFromVerificationEmailDeeplink by flag("deeplink_verification_email")
    var openedFromTrialExtensionDeeplink by flag("deeplink_trial_extension")

    var hasConsentedToTerms by flag("consent_to_terms")
    var hasConsentToAnalytics by flag("consent_analytics")
    /**
     * Reads the key that setAccountJustCreated writes; false until a true value has been stored
     * there.
     */
    val isAccountJustCreated: Boolean get() = _prefs.getBoolean("account_created", false)
    val signUpCode: String? get() = _prefs.getString("voucher_code", null)

    fun getTrialExtensionToken(): String? = _prefs.getString("trial_extension_token", null)

    fun setDismissedPreNotificationDialog() {
        save("has_dismissed_notifications_pop_up", true)
    }

    /**
     * Each delegate captures its own key. A read returns false when the key is absent, and a write
     * goes through save, so it is applied asynchronously.
     */
    private fun flag(key: String) = object : ReadWriteProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = _prefs.getBoolean(key, false)
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = save(key, value)
    }

    fun getString(key: String): String? {
        return _prefs.getString(key, null)
    }

    /**
     * Reverses setUtmParams by splitting each stored entry at its first '=', so "src=a=b" becomes
     * src to "a=b". Entries with no '=' or a leading '=' are dropped. If two entries share a key,
     * toMap keeps whichever comes last in iteration.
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
     * Only Boolean, Int, Long, Float and String match a branch; a value of any other type writes
     * nothing.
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

    /**
     * Uses commit, so the value is on disk before this returns, at the cost of blocking the
     * calling thread.
     */
    fun saveImmediately(key: String, value: Boolean) {
        _prefs.edit(commit = true) { putBoolean(key, value) }
    }

    fun setAccountJustCreated(value: Boolean) {
        // Skips the blocking write when the stored value already matches.
        if (value != _prefs.getBoolean("account_created", false)) {
            saveImmediately("account_created", value)
        }
    }

    fun setHasEnteredAppViaSignUpCodeLink(value: Boolean) {
        save("has_entered_app_via_campaign_link", value)
    }

    /**
     * A null value passed to putString removes the key, so later reads return null.
     */
    fun setSignInLink(value: String?) {
        _prefs.edit { putString("start_email_auth", value) }
    }

    fun setSignUpCode(value: String?) {
        _prefs.edit { putString("voucher_code", value) }
    }

    fun setUserEmail(value: String?) {
        _prefs.edit { putString("auth_email", value) }
    }

    /**
     * Replaces the whole stored set; each pair becomes one "key=value" string, which getUtmParams
     * splits back apart.
     */
    fun setUtmParams(value: Map<String, String>) {
        _prefs.edit {
            putStringSet("utm_params", value.map { "${it.key}=${it.value}" }.toSet())
        }
    }
}
