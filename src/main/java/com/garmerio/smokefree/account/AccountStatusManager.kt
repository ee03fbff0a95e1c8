/*
 * Declares suspend operations that change an account's tier and features: subscription upgrades,
 * per-feature toggles, group assignment, survey progress, recorded opens, sharing and seen
 * warnings. Implementations decide how each change is stored.
 */
package com.garmerio.smokefree.account

import com.android.billingclient.api.Purchase
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity

interface AccountStatusManager {
    /**
     * purchaseEntry defaults to null, so an upgrade can be requested without a Play Billing
     * Purchase.
     */
    suspend fun upgradeToAdvisorsSubscription(planId: Long, purchaseEntry: Purchase? = null)
    suspend fun upgradeToWeeklySubWithHistoricFeatures(planId: Long, purchaseEntry: Purchase? = null)
    suspend fun upgradeUserToBlitzYourQuitPlan()
    /**
     * Unlike the other weekly upgrade, this one takes no Purchase at all.
     */
    suspend fun upgradeToWeeklySubWithOnlyAutoFeatures(planId: Long)
    /**
     * Only forAWeek has a default here; purchaseEntry must always be passed, even if null.
     */
    suspend fun upgradeToProWithHistoricalFeatures(forAWeek: Boolean = true, purchaseEntry: Purchase?)
    suspend fun upgradeUserToProWithOnlyAutoFeatures(forAWeek: Boolean)
    suspend fun activateStressLevels(enable: Boolean)
    suspend fun toggleCoach(enable: Boolean)
    suspend fun toggleNrt(enable: Boolean)
    suspend fun toggleGame(enable: Boolean)
    suspend fun toggleExperts(enable: Boolean)
    suspend fun toggleClinics(enable: Boolean)

    suspend fun toggleShouldAdvisorManageQuits(enable: Boolean)

    suspend fun updateGroupId(groupId: String)
    /**
     * Takes the account together with the day count, so the caller computes daysSinceOpened.
     */
    suspend fun saveNewOpen(account: AccountEntity, daysSinceOpened: Int)
    suspend fun saveSurveySeen(index: Int)
    suspend fun markSurveyAsCompleted(index: Int)
    suspend fun togglePro(enable: Boolean)
    suspend fun logUserProperties()
    suspend fun saveShared()
    suspend fun activateCommunity(enable: Boolean)
    suspend fun activatePlan(id: Long)
    suspend fun setWarningsAsSeen()
}
