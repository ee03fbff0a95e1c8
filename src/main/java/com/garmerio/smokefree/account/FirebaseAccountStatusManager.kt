/*
 * Writes account status flags and dates to the user's document in the Firestore "accounts"
 * collection, keyed by the id from RepositoryAccount. Nearly every write goes through saveStatus,
 * which sets one nested field under the "status" map and skips the write entirely when no account
 * id is known. Purchase-related methods combine several writes and may also switch clinics on or
 * off depending on purchase time or plan type. Only survey completion waits for the write to
 * finish, and only that path retries on transient Firestore errors.
 */
package com.garmerio.smokefree.account

import com.android.billingclient.api.Purchase
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.tools.extensions.date.timezoneOffsetInSeconds
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await
import org.joda.time.DateTime

class FirebaseAccountStatusManager(
    private val repositoryAccount: RepositoryAccount,
    private val firestore: FirebaseFirestore
) : AccountStatusManager {

    /**
     * Switches off both experts and clinics; used by the plans that keep only automated features.
     */
    private suspend fun disableHumanSupportFeatures() {
        saveStatus(firestore, "did_have_experts", false)
        saveStatus(firestore, "did_have_clinics", false)
    }

    // Purchases made before 6 April 2020 keep access to clinics
    private suspend fun restoreClinicsBasedOn(time: DateTime) {
        // The cutoff is built from the current moment, so it keeps today's time of day and default
        // zone and changes only the date. A purchase made on 6 April 2020 earlier in the day than
        // the current time therefore also counts as before it.
        if (time.isBefore(DateTime().withDayOfMonth(6).withMonthOfYear(4).withYear(2020))) {
            saveStatus(firestore, "did_have_clinics", true)
        }
    }

    // Retries the block on transient Firestore errors; the last attempt is not guarded
    private suspend fun <T> retrySuspend(
        attempts: Int,
        delayMillis: Long = 0,
        block: suspend () -> T
    ): T {
        // With attempts = 5, four guarded tries run before the final unguarded one, so with a 2000
        // ms delay up to 8 seconds are spent waiting. With attempts of 1 or less, repeat runs zero
        // times and the block is called once.
        repeat(attempts - 1) {
            try {
                return block()
            } catch (e: FirebaseFirestoreException) {
                // Only these codes lead to another try; any other Firestore code, and any other
                // exception type, is rethrown at once.
                if (e.code in setOf(
                        FirebaseFirestoreException.Code.UNAVAILABLE,
                        FirebaseFirestoreException.Code.ABORTED,
                        FirebaseFirestoreException.Code.DEADLINE_EXCEEDED,
                        FirebaseFirestoreException.Code.UNKNOWN
                    )
                ) {
                    if (delayMillis > 0)
                        delay(delayMillis)
                } else {
                    throw e
                }
            }
        }
        return block()
    }

    /**
     * The "status.$key" field path updates one entry of the nested map and leaves its other
     * entries untouched. The Task is returned without being awaited, and a null result means no
     * account id was available.
     */
    private suspend fun saveStatus(firestore: FirebaseFirestore, key: String, value: Any?): Task<Void>? {
        return repositoryAccount.getAccountId()?.let {
            firestore.collection("accounts")
                .document(it).update("status.$key", value)
        }
    }

    /**
     * Stores an explicit null in the field rather than removing the field.
     */
    private suspend fun saveStatusAsNull(firestore: FirebaseFirestore, key: String) {
        repositoryAccount.getAccountId()?.let {
            firestore.collection("accounts")
                .document(it).update("status.$key", null)
        }
    }

    private suspend fun saveSurveyCompletedStatus(surveyType: Int) {
        // Unknown survey types give null, so the ?.await() is skipped and nothing is written.
        when (surveyType) {
            1 -> saveStatus(firestore, "did_complete_one_month_survey", true)
            3 -> saveStatus(firestore, "did_complete_three_month_survey", true)
            6 -> saveStatus(firestore, "did_complete_six_month_survey", true)
            12 -> saveStatus(firestore, "did_complete_one_year_survey", true)
            24 -> saveStatus(firestore, "did_complete_two_year_survey", true)
            36 -> saveStatus(firestore, "did_complete_three_year_survey", true)
            48 -> saveStatus(firestore, "did_complete_four_year_survey", true)
            60 -> saveStatus(firestore, "did_complete_five_year_survey", true)
            else -> null
        }?.await()
    }

    override suspend fun activateCommunity(enabled: Boolean) {
        saveStatus(firestore, "did_have_community", enabled)
    }

    override suspend fun activatePlan(endDate: Long) {
        saveStatus(firestore, "should_see_stop_plan_invite", false)
        // Timestamp takes seconds plus nanoseconds, so endDate is read as seconds since the epoch.
        saveStatus(firestore, "experts_end_date", Timestamp(endDate, 0))
    }

    override suspend fun activateStressLevels(enabled: Boolean) {
        saveStatus(firestore, "did_have_stress_levels", enabled)
    }

    override suspend fun logUserProperties() {
        saveStatus(firestore, "platform", "Android")
        saveStatus(firestore, "timezone_offset", timezoneOffsetInSeconds())
    }

    override suspend fun markSurveyAsCompleted(surveyType: Int) {
        retrySuspend(5, 2000) {
            saveSurveyCompletedStatus(surveyType)
        }
    }

    override suspend fun saveNewOpen(
        entity: AccountEntity,
        totalSessions: Int
    ) {
        saveStatus(firestore, "last_opened_date", Timestamp.now())
        saveStatus(
            firestore,
            "total_opens",
            entity.status.totalOpens + 1
        )
        saveStatus(
            firestore,
            "total_sessions",
            totalSessions
        )
    }

    override suspend fun saveShared() {
        saveStatus(firestore, "did_share_app", true)
    }

    override suspend fun saveSurveySeen(surveyType: Int) {
        // Any type other than these eight is ignored.
        when (surveyType) {
            1 -> saveStatus(firestore, "did_see_one_month_survey", true)
            3 -> saveStatus(firestore, "did_see_three_month_survey", true)
            6 -> saveStatus(firestore, "did_see_six_month_survey", true)
            12 -> saveStatus(firestore, "did_see_one_year_survey", true)
            24 -> saveStatus(firestore, "did_see_two_year_survey", true)
            36 -> saveStatus(firestore, "did_see_three_year_survey", true)
            48 -> saveStatus(firestore, "did_see_four_year_survey", true)
            60 -> saveStatus(firestore, "did_see_five_year_survey", true)
            else -> {
            }
        }
    }

    override suspend fun setWarningsAsSeen() {
        saveStatusAsNull(firestore, "should_see_behaviour_warning")
    }

    override suspend fun toggleClinics(enabled: Boolean) {
        saveStatus(firestore, "did_have_clinics", enabled)
    }

    override suspend fun toggleCoach(enabled: Boolean) {
        saveStatus(firestore, "did_have_chatbot", enabled)
    }

    override suspend fun toggleExperts(enabled: Boolean) {
        saveStatus(firestore, "did_have_experts", enabled)
    }

    override suspend fun toggleGame(enabled: Boolean) {
        saveStatus(firestore, "did_have_game", enabled)
    }

    override suspend fun toggleNrt(enabled: Boolean) {
        saveStatus(firestore, "did_have_nrt_tracking", enabled)
    }

    override suspend fun togglePro(enabled: Boolean) {
        saveStatus(firestore, "did_purchase", enabled)
    }

    override suspend fun toggleShouldAdvisorManageQuits(enabled: Boolean) {
        saveStatus(firestore, "should_advisor_manage_quits", enabled)
    }

    override suspend fun updateGroupId(groupId: String) {
        repositoryAccount.getAccountId()?.let {
            // group_id sits at the top level of the document, not inside the status map.
            firestore.collection("accounts")
                .document(it).update("group_id", groupId)
        }
    }

    override suspend fun upgradeToAdvisorsSubscription(endDate: Long, purchase: Purchase?) {
        saveStatus(firestore, "experts_end_date", Timestamp(endDate, 0))
        // The end date is written even without a purchase; only did_purchase_experts depends on
        // one.
        if (purchase != null) {
            saveStatus(firestore, "did_purchase_experts", true)
        }
    }

    override suspend fun upgradeToProWithHistoricalFeatures(enabled: Boolean, purchase: Purchase?) {
        saveStatus(firestore, "did_purchase", enabled)
        // did_purchase is written first, so a null purchase still updates it and only skips the
        // clinics check. purchaseTime is in milliseconds since the epoch, which DateTime accepts
        // directly.
        val time = DateTime((purchase ?: return).purchaseTime)
        restoreClinicsBasedOn(time)
    }

    override suspend fun upgradeToWeeklySubWithHistoricFeatures(
        endDate: Long,
        purchase: Purchase?
    ) {
        saveStatus(firestore, "subscription_end_date", Timestamp(endDate, 0))
        // Without a purchase, only the end date is stored and clinics stay as they are.
        purchase?.let {
            val time = DateTime(it.purchaseTime)
            restoreClinicsBasedOn(time)
        }
    }

    override suspend fun upgradeToWeeklySubWithOnlyAutoFeatures(endDate: Long) {
        // Unlike the historic-features variant, this always clears experts and clinics after
        // setting the end date.
        saveStatus(firestore, "subscription_end_date", Timestamp(endDate, 0))
        disableHumanSupportFeatures()
    }

    override suspend fun upgradeUserToBlitzYourQuitPlan() {
        this.repositoryAccount.getAccountId()?.let {
            this.firestore.collection("accounts")
                .document(it).update(
                    "group_id", "blitz_your_quit",
                    "status.did_purchase", true,
                    "status.did_have_experts", true,
                    "status.did_have_clinics", true,
                    "status.should_see_stop_plan_invite", true
                )
        }
    }

    override suspend fun upgradeUserToProWithOnlyAutoFeatures(enabled: Boolean) {
        // Clears both human-support features whether enabled is true or false.
        saveStatus(firestore, "did_purchase", enabled)
        disableHumanSupportFeatures()
    }
}
