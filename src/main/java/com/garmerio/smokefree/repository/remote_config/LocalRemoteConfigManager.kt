/*
 * Caches remote configuration in SharedPreferences. fetchRemoteConfig asks RemoteConfigInteractor
 * for a config keyed by the user's stored percentile, and saveRemoteConfig writes each field under
 * its own preference key. Getters read those keys back, parsing stored JSON strings with one
 * lazily built Gson, while several getters return fixed values without touching preferences.
 * isInitialized lives only in memory and turns true after the first fetch that returns a config,
 * so a new instance fetches again even when preferences already hold values. The percentile is
 * generated once, stored as a float, and reused on later fetches.
 */
package com.garmerio.smokefree.repository.remote_config

import android.content.SharedPreferences

import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.dashboard.model.ReferralInfoConfig
import com.garmerio.smokefree.dashboard.model.UpgradeOfferDetails
import com.garmerio.smokefree.data.remote.model.BusinessHoursConfig
import com.garmerio.smokefree.data.remote.model.FollowUpSurveyConfig
import com.garmerio.smokefree.data.remote.model.WorkingDay
import com.garmerio.smokefree.repository.remote_config.models.DailyMotivationSignPost
import com.garmerio.smokefree.repository.remote_config.models.DigaTrialCodeEntry
import com.garmerio.smokefree.repository.remote_config.models.DigaTrialSignPost
import com.garmerio.smokefree.repository.remote_config.models.JoinableEvent
import com.garmerio.smokefree.repository.remote_config.models.NRTPlanInfo
import com.garmerio.smokefree.onboarding.model.OnboardingInvite
import com.garmerio.smokefree.repository.remote_config.models.PostcodeOffers
import com.garmerio.smokefree.repository.remote_config.models.RemoteConfig
import com.garmerio.smokefree.tools.RemoteConfigInteractor

import java.math.BigDecimal
import java.math.RoundingMode

import org.joda.time.DateTime

import kotlin.random.Random

class LocalRemoteConfigManager(
  private val prefs: SharedPreferences,
  private val remoteConfigInteractor: RemoteConfigInteractor,
  private val flavourProvider: FlavourProvider
) : RemoteConfigManager {

    private val gson: Gson by lazy { Gson() }
    /**
     * Set to true only when a fetch returns a config, and never set back to false, so one success
     * keeps it true for the life of this instance.
     */
    private var isInitialized: Boolean = false
    private var referralInfoConfig: ReferralInfoConfig? = null

    /**
     * Every call queries the interactor; when it returns null, the stored preferences and
     * isInitialized stay as they were.
     */
    suspend fun fetchRemoteConfig(force: Boolean) {
        val userPercentile = getUserPercentile()
        val rc = remoteConfigInteractor.getRemoteConfig(userPercentile)
        rc?.let {
            saveRemoteConfig(it)
            isInitialized = true
        }
    }

    fun isInitialized(): Boolean {
        return isInitialized
    }

    override fun isBlitzYourQuitPurchaseEnabled(): Boolean {
        return prefs.getBoolean(PREFERENCE_BLITZ_YOUR_QUIT_PURCHASE, false)
    }

    override fun getReferralInfoConfig(): ReferralInfoConfig? {
        return referralInfoConfig
    }

    /**
     * Gson parse errors propagate to the caller here, whereas the sign-post and focus-group
     * getters turn them into null.
     */
    override fun getUpgradeOfferDetails(): UpgradeOfferDetails? {
        return prefs.getString(PREFERENCE_UPGRADE_OFFER, null)?.let {
            gson.fromJson(
                it,
                UpgradeOfferDetails::class.java
            )
        }
    }

    override fun getEvent(): JoinableEvent? {
        return prefs.getString(PREFERENCE_EVENT, null)?.let {
            gson.fromJson(
                it,
                JoinableEvent::class.java
            )
        }
    }

    override fun getClinicConfig(): BusinessHoursConfig? {
        return getBusinessHours(PREFERENCE_CLINIC_BUSINESS_HOURS)
    }

    /**
     * Expects a JSON array of strings, e.g. ["Call", "Chat"] gives a two-item list; a missing key
     * gives an empty list, while malformed JSON throws.
     */
    override fun getExpertsQuickActions(): List<String> {
        prefs.getString(PREFERENCE_EXPERTS_QUICK_ACTIONS, null)?.let {
            val array: Array<String> = gson.fromJson(it, Array<String>::class.java)
            return array.toList()
        }
        return emptyList()
    }

    /**
     * Same parsing as getExpertsQuickActions, applied to the emoji reactions key.
     */
    override fun getClinicEmojiReactions(): List<String> {
        prefs.getString(PREFERENCE_CLINIC_EMOJI_REACTIONS, null)?.let {
            val array: Array<String> = gson.fromJson(it, Array<String>::class.java)
            return array.toList()
        }
        return emptyList()
    }

    /**
     * Falls back to a default that depends on the build flavour when the stored key is missing or
     * blank (see getStringFor).
     */
    override fun getClinicSubKey(): String {
        return getStringFor(
            PREFERENCE_CLINIC_SUB_KEY,
            "DEBUG_SUBSCRIBE_KEY_PLACEHOLDER",
            "RELEASE_SUBSCRIBE_KEY_PLACEHOLDER"
        )
    }

    override fun getClinicPubKey(): String {
        return getStringFor(
            PREFERENCE_CLINIC_PUB_KEY,
            "DEBUG_PUBLISH_KEY_PLACEHOLDER",
            "RELEASE_PUBLISH_KEY_PLACEHOLDER"
        )
    }

    override fun getClinicChatUrl(): String = "https://ps.pndsn.com"

    /**
     * A config that stores a blank URL also ends up with the flavour default here.
     */
    override fun getQuitCoachUrl(): String {
        return getStringFor(
            PREFERENCE_CHATBOT_URL,
            "https://coach.staging.app.example",
            "https://coach.app.example"
        )
    }

    override fun getInnerDragonGameLink(): String {
        return getStringFor(
            PREFERENCE_INNER_DRAGON_GAME_URL,
            "https://game.staging.app.example",
            "https://game.app.example"
        )
    }

    override fun isBillingDisrupted(): Boolean {
       return true
    }

    override fun isUpdateRequired(): Boolean {
        return prefs.getBoolean(PREFERENCE_REQUIRES_APP_UPDATE, false)
    }

    override fun getJWTPublicKey(): String? {
        return prefs.getString(PREFERENCE_JWT_PUBLIC_KEY, null)
    }

    override fun getOnboardingInvite(): OnboardingInvite? {
        return null
    }

    override fun getPlanInfoForNRT(): NRTPlanInfo? {
        return null
    }

    override fun getPostCodeOffers(): List<PostcodeOffers>? {
        return null
    }

    fun isFirebaseToDigaEnabled(): Boolean {
        return false
    }

    override fun getDigaTrialSignPost(): DigaTrialSignPost? {
        return prefs.getString(PREFERENCE_DIGA_TRIAL_SIGN_POST, null)?.let {
            try { gson.fromJson(it, DigaTrialSignPost::class.java) } catch (ex: Exception) { null }
        }
    }

    override fun getDigaTrialCodeEntry(): DigaTrialCodeEntry? {
        return prefs.getString(PREFERENCE_DIGA_TRIAL_CODE_ENTRY, null)?.let {
            try { gson.fromJson(it, DigaTrialCodeEntry::class.java) } catch (ex: Exception) { null }
        }
    }

    override fun getDailyMotivationSignPost(): DailyMotivationSignPost? {
        return prefs.getString(PREFERENCE_DAILY_MOTIVATION_SIGN_POST, null)?.let {
            try { gson.fromJson(it, DailyMotivationSignPost::class.java) } catch (ex: Exception) { null }
        }
    }

    /**
     * Declared nullable but never returns null, because a missing key reads as false.
     */
    override fun isCommunityActivationEnabled(): Boolean? {
        return prefs.getBoolean(PREFERENCE_COMMUNITY_ACTIVATION_ENABLED, false)
    }

    override fun getPrescriptionLink(): String? {
        return prefs.getString(PREFERENCE_DIGA_PRESCRIPTION_LINK, null)
    }

    /**
     * The local config service carries no API version, backend id, Flutter onboarding, branded
     * sign-up rollout, follow-up survey or Qualtrics values, so these answer null or empty.
     */
    override fun getApiVersion(): String? = null

    override fun getBackendUid(): String? = null

    override fun isFlutterOnboardingEnabled(): Boolean? = null

    override fun getBrandedSignupFlutterRollout(): Map<*, *>? = null

    override fun getFollowUpSurveyConfigFor(monthNumber: Int): FollowUpSurveyConfig? = null

    override fun getQualtricsLink(): String = ""

    /**
     * Parses the focus-group JSON into the ReferralInfoConfig type; a missing key or a parse
     * failure gives null.
     */
    override fun getFocusGroupConfig(): ReferralInfoConfig? {
        return prefs.getString(PREFERENCE_FOCUS_GROUP, null)?.let {
            try { gson.fromJson(it, ReferralInfoConfig::class.java) } catch (ex: Exception) { null }
        }
    }

    /**
     * Fetches when forced or when no fetch on this instance has returned a config yet; otherwise
     * it returns without a network call.
     */
    override suspend fun ensureInitialized(force: Boolean) {
        if (force || !isInitialized) fetchRemoteConfig(force)
    }

    /**
     * Always fetches again; the result is true if any fetch on this instance has succeeded, so an
     * earlier success makes it true even when this fetch returned null.
     */
    override suspend fun fetchAndActivateForOnboardingInvite(): Boolean {
        fetchRemoteConfig(true)
        return isInitialized
    }

    /**
     * Same rule as above: onSuccess runs whenever an earlier fetch on this instance succeeded,
     * even if this one returned nothing.
     */
    override suspend fun fetchRemoteConfig(onSuccess: () -> Unit, onFailure: () -> Unit) {
        fetchRemoteConfig(true)
        if (isInitialized) onSuccess() else onFailure()
    }


    /**
     * Writes all fields in one edit block that is applied when the block ends. Null string fields
     * remove their keys, so an older value does not outlive a config that omits it, and null
     * nullable booleans are stored as false.
     */
    private fun saveRemoteConfig(rc: RemoteConfig) {
        prefs.edit {
            putBoolean(PREFERENCE_BLITZ_YOUR_QUIT_PURCHASE, rc.blitzYourQuitPurchaseEnabled ?: false)
            putString(PREFERENCE_FOCUS_GROUP, rc.focusGroup)
            putString(PREFERENCE_UPGRADE_OFFER, rc.upgradeOffer)
            putString(PREFERENCE_CLINIC_BUSINESS_HOURS, rc.clinicBusinessHours)
            putString(PREFERENCE_EXPERTS_QUICK_ACTIONS, rc.expertsQuickActions)
            putString(PREFERENCE_CLINIC_EMOJI_REACTIONS, rc.clinicEmojiReactions)
            putString(PREFERENCE_CLINIC_SUB_KEY, rc.clinicSubKey)
            putString(PREFERENCE_CLINIC_PUB_KEY, rc.clinicPubKey)
            putBoolean(PREFERENCE_REQUIRES_APP_UPDATE, rc.isUpdateRequired)
            putString(PREFERENCE_CHATBOT_URL, rc.chatbotUrl)
            putString(PREFERENCE_INNER_DRAGON_GAME_URL, rc.innerDragonUrl)
            // Stores the time of this save in epoch milliseconds; none of the getters shown here
            // reads it.
            putLong(PREFERENCE_REMOTE_CONFIG_CACHE_TIMESTAMP, currentTimestamp())
            putString(PREFERENCE_JWT_PUBLIC_KEY, rc.JWTPublicKey)
            putBoolean(PREFERENCE_DIGA_TRIAL_AVAILABLE, rc.isDigaTrialAvailable)
            putString(PREFERENCE_DIGA_TRIAL_SIGN_POST, rc.digaTrialSignPost)
            putString(PREFERENCE_DIGA_TRIAL_CODE_ENTRY, rc.digaTrialCodeEntry)
            putString(PREFERENCE_DAILY_MOTIVATION_SIGN_POST, rc.dailyMotivationSignPost)
            putBoolean(PREFERENCE_COMMUNITY_ACTIVATION_ENABLED, rc.isCommunityActivationEnabled ?: false)
            putString(PREFERENCE_DIGA_PRESCRIPTION_LINK, rc.digaPrescriptionLink)
        }
    }

    /**
     * Expects a JSON object mapping strings to lists of WorkingDay, e.g. {"monday":[...]}; the
     * TypeToken keeps the generic type for Gson. A missing key or unparseable JSON gives null
     * instead of throwing.
     */
    private fun getBusinessHours(key: String): BusinessHoursConfig? {
        val hours = prefs.getString(key, null)?.let {
            try {
                gson.fromJson<Map<String, List<WorkingDay>>>(it,
                    object : TypeToken<Map<String, List<WorkingDay>>>() {}.type)
            } catch (ex: Exception) {
                null
            }
        }
        hours?.let {
            return BusinessHoursConfig(it)
        }
        return null
    }

    /**
     * A blank stored value, such as an empty string from the config, falls back just like a
     * missing one, so callers get one of the non-blank defaults instead.
     */
    private fun getStringFor(key: String, debugValue: String, releaseValue: String): String {
        var value = prefs.getString(key, null)
        if (value.isNullOrBlank()) {
            value = if (flavourProvider.isDebug()) debugValue else releaseValue
        }
        return value
    }

    /**
     * Gives the percentile sent with each config request. getFloat defaults to 0f, so 0.0 means
     * nothing is stored yet; a new random value in [0, 100) is then saved so later fetches send
     * the same one.
     */
    private fun getUserPercentile(): Double {
        return try {
            var percentile = getUserPercentileAsFloat().toDouble()

            if (percentile == 0.0) {
                // generate random percentile locally in a range from 0 to 100 with 1 precision after decimal point
                percentile = Random.nextDouble(0.0, 100.0)
                // The unrounded value is saved; rounding happens only on the value returned below.
                setUserPercentileAsFloat(percentile.toFloat())
            }

            // BigDecimal(double) takes the exact binary value before rounding to one decimal, e.g.
            // a stored 42.35f widens to 42.3499984… and becomes 42.3.
            BigDecimal(percentile).setScale(1, RoundingMode.HALF_EVEN).toDouble()
        } catch (ex: Exception) {
            ex.printStackTrace()
            return getUserPercentileAsFloat().toDouble()
        }
    }

    /**
     * commit writes synchronously, so the new percentile is on disk before the fetch that follows.
     */
    fun setUserPercentileAsFloat(percentile: Float) {
        val preferences = prefs.edit()
        preferences.putFloat(LocalRemoteConfigManager.PREFERENCE_STORE_PERCENTILE, percentile)
        preferences.commit()
    }

    fun getUserPercentileAsFloat(): Float {
        return prefs.getFloat(LocalRemoteConfigManager.PREFERENCE_STORE_PERCENTILE, 0f)
    }

    private fun currentTimestamp() = DateTime.now().millis

    companion object {
        /**
         * Public, unlike the other keys, so code outside this class can refer to the percentile
         * key.
         */
        const val PREFERENCE_STORE_PERCENTILE = "remote_config_store_percentile"
        private const val PREFERENCE_REQUIRES_APP_UPDATE = "requires_app_update"
        private const val PREFERENCE_FOCUS_GROUP = "focus_group"
        private const val PREFERENCE_REMOTE_CONFIG_CACHE_TIMESTAMP = "remote_config_cache_timestamp"
        private const val PREFERENCE_UPGRADE_OFFER = "upgrade_offer"
        private const val PREFERENCE_BLITZ_YOUR_QUIT_PURCHASE = "blitz_your_quit_purchase_enabled"
        private const val PREFERENCE_EVENT = "event"
        private const val PREFERENCE_CLINIC_BUSINESS_HOURS = "clinic_business_hours"
        private const val PREFERENCE_EXPERTS_QUICK_ACTIONS = "experts_quick_actions"
        private const val PREFERENCE_CLINIC_EMOJI_REACTIONS = "clinic_emoji_reactions"
        private const val PREFERENCE_CLINIC_SUB_KEY = "clinic_sub_key"
        private const val PREFERENCE_CLINIC_PUB_KEY = "clinic_pub_key"
        private const val PREFERENCE_CHATBOT_URL = "chatbot_url"
        private const val PREFERENCE_INNER_DRAGON_GAME_URL = "inner_dragon_url"
        private const val PREFERENCE_JWT_PUBLIC_KEY = "jwt_public_key"
        private const val PREFERENCE_DIGA_TRIAL_AVAILABLE = "is_diga_trial_available"
        private const val PREFERENCE_DIGA_TRIAL_SIGN_POST = "diga_trial_sign_post"
        private const val PREFERENCE_DIGA_TRIAL_CODE_ENTRY = "diga_trial_code_entry"
        private const val PREFERENCE_DAILY_MOTIVATION_SIGN_POST = "daily_motivation_signpost"
        private const val PREFERENCE_COMMUNITY_ACTIVATION_ENABLED = "is_community_activation_enabled"
        private const val PREFERENCE_DIGA_PRESCRIPTION_LINK = "diga_prescription_link"
    }
}
