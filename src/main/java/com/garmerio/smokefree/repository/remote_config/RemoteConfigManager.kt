package com.garmerio.smokefree.repository.remote_config

import com.garmerio.smokefree.dashboard.model.ReferralInfoConfig
import com.garmerio.smokefree.dashboard.model.UpgradeOfferDetails
import com.garmerio.smokefree.data.remote.model.BusinessHoursConfig
import com.garmerio.smokefree.data.remote.model.FollowUpSurveyConfig
import com.garmerio.smokefree.onboarding.model.OnboardingInvite
import com.garmerio.smokefree.repository.remote_config.models.JoinableEvent
import com.garmerio.smokefree.repository.remote_config.models.NRTPlanInfo
import com.garmerio.smokefree.repository.remote_config.models.PostcodeOffers

/**
 * The getters do not suspend. Only ensureInitialized and the two fetch methods suspend.
 */
interface RemoteConfigManager {
    fun getQuitCoachUrl(): String

    val apiVersion: String?

    val backendUid: String?

    fun getJWTPublicKey(): String?

    fun isBillingDisrupted(): Boolean

    fun getUpgradeOfferDetails(): UpgradeOfferDetails?

    fun isUpdateRequired(): Boolean

    fun getOnboardingInvite(): OnboardingInvite?

    fun getPostCodeOffers(): List<PostcodeOffers>?

    fun getReferralInfoConfig(): ReferralInfoConfig?

    fun getFocusGroupConfig(): ReferralInfoConfig?

    /**
     * Boxed Boolean, unlike the primitive flags, so it can be null. Handle null apart from false.
     */
    fun isCommunityActivationEnabled(): Boolean?

    fun getPlanInfoForNRT(): NRTPlanInfo?

    fun isBlitzYourQuitPurchaseEnabled(): Boolean

    fun getExpertsQuickActions(): List<String>

    fun getClinicEmojiReactions(): List<String>

    fun getClinicSubKey(): String

    fun getClinicPubKey(): String

    fun isFlutterOnboardingEnabled(): Boolean?

    fun getBrandedSignupFlutterRollout(): Map<*, *>?

    fun getClinicConfig(): BusinessHoursConfig?

    fun getFollowUpSurveyConfigFor(monthNumber: Int): FollowUpSurveyConfig?

    fun getEvent(): JoinableEvent?

    fun getInnerDragonGameLink(): String

    fun getQualtricsLink(): String

    suspend fun ensureInitialized(force: Boolean)

    suspend fun fetchAndActivateForOnboardingInvite(): Boolean

    /**
     * Takes two callbacks in a fixed order. Swapping the arguments swaps which one runs.
     */
    suspend fun fetchRemoteConfig(onSuccess: () -> Unit, onFailure: () -> Unit)
}
