/*
 * Reads the app's settings from Firebase Remote Config and returns them as typed values.
 * ensureInitialized loads the bundled XML defaults and then fetches under a mutex and a flag,
 * while fetchRemoteConfig and fetchAndActivateForOnboardingInvite fetch with a zero minimum
 * interval on their own. The getters read the activated values by key and do not wait for any
 * fetch, so until activation they see defaults or older values. Flags come from getBoolean and
 * plain strings from getString with fallbacks. JSON values are parsed by one shared Gson, and most
 * of these getters return null on empty or unparsable text.
 */
package com.garmerio.smokefree.repository.remote_config

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.model.ReferralInfoConfig
import com.garmerio.smokefree.dashboard.model.UpgradeOfferDetails
import com.garmerio.smokefree.data.remote.model.BusinessHoursConfig
import com.garmerio.smokefree.data.remote.model.FollowUpSurveyConfig
import com.garmerio.smokefree.data.remote.model.WorkingDay
import com.garmerio.smokefree.onboarding.model.OnboardingInvite
import com.garmerio.smokefree.repository.remote_config.models.DailyMotivationSignPost
import com.garmerio.smokefree.repository.remote_config.models.DigaTrialCodeEntry
import com.garmerio.smokefree.repository.remote_config.models.DigaTrialSignPost
import com.garmerio.smokefree.repository.remote_config.models.JoinableEvent
import com.garmerio.smokefree.repository.remote_config.models.NRTPlanInfo
import com.garmerio.smokefree.repository.remote_config.models.PostcodeOffers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import org.json.JSONObject

class FirebaseRemoteConfigManager(
    private val remoteConfig: FirebaseRemoteConfig,
    private val flavourProvider: FlavourProvider
): RemoteConfigManager {

    /**
     * Returns a constant and reads no key, like getJWTPublicKey and getQualtricsLink.
     */
    override fun getApiVersion(): String? = null

    override fun getBackendUid(): String? = null

    /**
     * Read and written only while initMutex is held. It is set after the first attempt finishes,
     * whether that attempt succeeded or failed.
     */
    private var isInitialized = false
    private val initMutex = Mutex()

    /**
     * Created on first use and then shared by every JSON getter.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    override suspend fun ensureInitialized(force: Boolean) {
        initMutex.withLock {
            // Returning here still releases the lock. With force set to true, the defaults and the
            // fetch run again even after an earlier success.
            if (isInitialized && !force) return

            try {
                // Defaults load before fetching so getters have the XML values even if both
                // fetches fail. If this call throws, the fetch is skipped and the empty catch
                // swallows the error.
                remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).await()

                // Retry once if the first fetch fails
                if (!tryFetchAndActivate()) {
                    // The result of the second attempt is ignored, and the flag below is set
                    // either way.
                    tryFetchAndActivate()
                }
            } catch (e: Exception) { }

            // This line is reached on success and on failure alike. Later non-forced calls
            // therefore return at once and do not fetch again.
            isInitialized = true
        }
    }

    /**
     * The Boolean from fetchAndActivate, which says whether new values were activated, is
     * discarded. Here true only means the task finished without throwing.
     */
    private suspend fun tryFetchAndActivate(): Boolean {
        return try {
            remoteConfig.fetchAndActivate().await()
            true
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun fetchAndActivateForOnboardingInvite(): Boolean {
        return try {
            // An interval of 0 forces a network fetch instead of reusing cached values. The
            // separate activate call then makes the fetched values visible to the getters.
            remoteConfig.fetch(0).await()
            remoteConfig.activate().await()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Handles complex configs which have a type.
     */
    private fun getBusinessHours(key: String): BusinessHoursConfig? {
        // The text must be a JSON object whose values are arrays of WorkingDay. Empty text makes
        // Gson return null, the cast then throws, and the catch turns that into null.
        val json = remoteConfig.getString(key)
        return try {
            val typeToken = object : TypeToken<Map<String, List<WorkingDay>>>() {}.type
            val hoursMap = gson.fromJson(json, typeToken) as Map<String, List<WorkingDay>>
            BusinessHoursConfig(hoursMap)
        } catch (e: Exception) {
            null
        }
    }

    private fun getStringFor(key: String, devValue: String, prodValue: String = devValue): String {
        // A blank remote value such as "  " falls back to prodValue. When a caller passes only
        // devValue, prodValue equals it.
        val value = remoteConfig.getString(key).takeIf { it.isNotBlank() } ?: return prodValue

        return value
    }

    override fun getClinicConfig(): BusinessHoursConfig? {
        return getBusinessHours("clinic_business_hours")
    }

    override fun getUpgradeOfferDetails(): UpgradeOfferDetails? {
        val json = remoteConfig.getString("upgrade_offer")
        // There is no try here: empty text gives null, while malformed JSON throws
        // JsonSyntaxException to the caller.
        return gson.fromJson(json, UpgradeOfferDetails::class.java)
    }

    override suspend fun fetchRemoteConfig(onSuccess: () -> Unit, onFailure: () -> Unit) {
        // This uses callbacks and never suspends, so it returns as soon as the listener is
        // registered. Exactly one callback runs later on the listener thread: onFailure if the
        // defaults or the fetch fail, onSuccess otherwise.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener {
            if (it.isSuccessful) {
                remoteConfig.fetch(0).addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // onSuccess runs once activate completes, whether or not the activation
                        // itself succeeded.
                        remoteConfig.activate().addOnCompleteListener { onSuccess() }
                    } else {
                        Log.d("Remote config", "new config was not fetched ")
                        onFailure()
                    }
                }
            }
            else {
                onFailure()
            }
        }
    }


    override fun getOnboardingInvite(): OnboardingInvite? {
        val json = remoteConfig.getString("invite")
        return try {
            // Empty text returns null without calling Gson. Parse errors print a stack trace and
            // also give null.
            if(json.isNotEmpty()) gson.fromJson(json, OnboardingInvite::class.java) else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getEvent(): JoinableEvent? {
        val json = remoteConfig.getString("event")
        return try {
            if(json.isNotEmpty()) gson.fromJson(json, JoinableEvent::class.java) else null
        } catch (e: Exception) {
            null
        }
    }

    override fun getReferralInfoConfig(): ReferralInfoConfig? {
        val json = remoteConfig.getString("referral_info")
        return try {
            if(json.isNotEmpty()) gson.fromJson(json, ReferralInfoConfig::class.java) else null
        } catch (e: Exception) {
            null
        }
    }

    override fun getPostCodeOffers(): List<PostcodeOffers>? {
        val json = remoteConfig.getString("postcode_offers")
        return try {
            if(json.isNotEmpty()) {
                // getParameterized builds the runtime type List<PostcodeOffers>, so Gson creates
                // PostcodeOffers elements rather than generic maps.
                val listType = TypeToken.getParameterized(
                    List::class.java, PostcodeOffers::class.java
                ).type
                gson.fromJson(json, listType)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun getFollowUpSurveyConfigFor(monthNumber: Int): FollowUpSurveyConfig? {
        // Each month has its own key. For example, monthNumber 3 reads
        // "followup_survey_month_3_config".
        val key = "followup_survey_month_${monthNumber}_config"
        val json = remoteConfig.getString(key)
        return try {
            if (json.isNotEmpty()) gson.fromJson(json, FollowUpSurveyConfig::class.java) else null
        } catch (e: Exception) {
            null
        }
    }

    override fun getFocusGroupConfig(): ReferralInfoConfig? {
        val json = remoteConfig.getString("focus_group")
        // Parses into the same type as getReferralInfoConfig but from another key. There is no
        // try, so malformed JSON reaches the caller.
        return gson.fromJson(json, ReferralInfoConfig::class.java)
    }

    override fun getExpertsQuickActions(): List<String> {
        val json = remoteConfig.getString("experts_quick_actions")
        // Expects a JSON array of strings; for example, ["a","b"] becomes a two-element list.
        val listString = gson.fromJson(json, Array<String>::class.java)
        return listString.toList()
    }

    override fun isFlutterOnboardingEnabled(): Boolean? {
        // getBoolean returns false for a key with no value or default, so this Boolean? result is
        // never null.
        return remoteConfig.getBoolean("is_flutter_onboarding_flow_enabled")
    }

    override fun isCommunityActivationEnabled(): Boolean? {
        return remoteConfig.getBoolean("is_community_activation_enabled")
    }

    override fun getBrandedSignupFlutterRollout(): Map<*, *>? {
        val json = remoteConfig.getString("branded_signup_flutter_rollout")
        Log.i("RemoteConfigManager", "brandedSignupFlutterRollout raw: $json")
        // Removing the commas turns {"a":1,} into {"a":1}. JSONObject then requires an object at
        // the root, so an array or empty text throws and the result is null.
        return try {
            // Sanitize trailing commas before } or ]
            val sanitizedJson = json.replace(Regex(",(?=\\s*[}\\]])"), "")
            // Normalize via JSONObject
            val normalized = JSONObject(sanitizedJson).toString()
            Log.i("RemoteConfigManager", "brandedSignupFlutterRollout deduped: $normalized")
            // Gson reads untyped JSON numbers as Double, so a rollout value of 50 arrives as 50.0.
            gson.fromJson(normalized, Map::class.java)
        } catch (e: Exception) {
            Log.e("RemoteConfigManager", "Error parsing branded signup rollout map", e)
            null
        }
    }

    override fun isUpdateRequired(): Boolean {
        return remoteConfig.getBoolean("requires_app_update")
    }

    override fun getQualtricsLink(): String {
        return ""
    }

    override fun getPlanInfoForNRT(): NRTPlanInfo? {
        val json = remoteConfig.getString("nrt_plan_info")
        return try {
            if (json.isNotEmpty()) gson.fromJson(json, NRTPlanInfo::class.java) else null
        } catch (e: Exception) {
            null
        }
    }

    override fun getClinicPubKey(): String = getStringFor(
        "clinic_pub_key",
        "<CLINIC_PUB_KEY_DEV>",
        "<CLINIC_PUB_KEY_PROD>"
    )

    override fun getClinicSubKey(): String = getStringFor(
        "clinic_sub_key",
        "<CLINIC_SUB_KEY_DEV>",
        "<CLINIC_SUB_KEY_PROD>"
    )

    override fun getClinicChatUrl(): String = getStringFor("clinic_chat_url", "https://ps.pndsn.com")

    override fun getJWTPublicKey(): String? = null

    override fun getInnerDragonGameLink(): String = getStringFor("inner_dragon_url", "https://game.example")

    override fun isBlitzYourQuitPurchaseEnabled(): Boolean = remoteConfig.getBoolean("blitz_your_quit_purchase_enabled")

    override fun isBillingDisrupted(): Boolean {
        return remoteConfig.getBoolean("is_billing_disrupted")
    }

    override fun getQuitCoachUrl(): String {
        return remoteConfig.getString("chatbot_url")
    }

    /**
     * Goes through getJson, like the other DiGA getters.
     */
    override fun getDigaTrialSignPost(): DigaTrialSignPost? = getJson("diga_trial_signpost", DigaTrialSignPost::class.java)

    override fun getDigaTrialCodeEntry(): DigaTrialCodeEntry? = getJson("diga_trial_code_entry", DigaTrialCodeEntry::class.java)

    override fun getDailyMotivationSignPost(): DailyMotivationSignPost? =
        getJson("daily_motivation_signpost", DailyMotivationSignPost::class.java)

    /**
     * Empty text becomes null; any other value is returned as it is.
     */
    override fun getPrescriptionLink(): String? = remoteConfig.getString("diga_prescription_link").takeIf { it.isNotEmpty() }

    /**
     * The DiGA values use the local config service's keys; an empty or malformed value is null.
     */
    private fun <T> getJson(key: String, type: Class<T>): T? {
        // Taking a Class<T> lets one helper return the correctly typed object to each of the three
        // DiGA getters.
        val json = remoteConfig.getString(key)
        return try {
            if (json.isNotEmpty()) gson.fromJson(json, type) else null
        } catch (e: Exception) {
            null
        }
    }

    override fun getClinicEmojiReactions(): List<String> {
        val json = remoteConfig.getString("clinic_emoji_reactions")
        // Parsed the same way as getExpertsQuickActions: a JSON string array becomes a
        // List<String>.
        val listString = gson.fromJson(json, Array<String>::class.java)
        return listString.toList()
    }
}
