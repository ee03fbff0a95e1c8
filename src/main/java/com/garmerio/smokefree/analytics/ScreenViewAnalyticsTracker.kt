/*
 * Exposes one suspend method per screen or user action, each passing a fixed event name to the
 * AnalyticsProvider. Most log a screen view. The paywall and commitment-withdraw methods instead
 * log a named event with a one-entry parameter map. The class keeps no state of its own, so calls
 * can come in any order from any coroutine.
 */
package com.garmerio.smokefree.analytics

import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

/**
 * Hands screens the analytics provider; they log their screen views through it.
 */
class ScreenViewAnalyticsTracker(val analytics: AnalyticsProvider) {
    // DiGA screens: one screen view each, named after the screen.
    suspend fun logCodeEntry() = analytics.logScreenViewEvent("diga_code_entry")
    suspend fun logEmailEntry() = analytics.logScreenViewEvent("diga_email_entry")
    suspend fun logEmailSent() = analytics.logScreenViewEvent("diga_email_sent")
    suspend fun logSuccess() = analytics.logScreenViewEvent("diga_redeem_success")
    suspend fun logRedeemError() = analytics.logScreenViewEvent("diga_redeem_error")
    suspend fun logInfo() = analytics.logScreenViewEvent("diga_info")
    suspend fun logOptions() = analytics.logScreenViewEvent("diga_options")
    /**
     * This is logged as a plain event rather than a screen view, with the caller's location string
     * as its only parameter.
     */
    suspend fun logPaywallEvent(location: String) =
        analytics.logEventWithParams("diga_paywall", mapOf("location" to location))
    suspend fun logPrescriptionExpired() = analytics.logScreenViewEvent("diga_prescription_expired")
    suspend fun logImportData() = analytics.logScreenViewEvent("diga_import_data")
    suspend fun logExportData() = analytics.logScreenViewEvent("diga_export_data")
    suspend fun logDeleteData() = analytics.logScreenViewEvent("diga_delete_data")
    suspend fun logRestoredData() = analytics.logScreenViewEvent("diga_restored_data")
    suspend fun logTrialSignPost() = analytics.logScreenViewEvent("diga_trial_signpost")
    suspend fun logTrialSignPostSkip() = analytics.logScreenViewEvent("diga_trial_signpost_skip")
    suspend fun logTrialSignPostMoreInfo() = analytics.logScreenViewEvent("diga_trial_signpost_more_info")
    suspend fun logTrialSignPostParticipating() = analytics.logScreenViewEvent("diga_trial_signpost_participating")
    /**
     * These methods are named Signpost, but their events carry the diga_trial_signpost prefix,
     * like the trial sign-post screens above.
     */
    suspend fun logSignpostSkipWarningConfirm() = analytics.logScreenViewEvent("diga_trial_signpost_skip_confirm")
    suspend fun logSignpostSkipWarningCancel() = analytics.logScreenViewEvent("diga_trial_signpost_skip_cancel")
    suspend fun logTrialCodeEntry() = analytics.logScreenViewEvent("diga_trial_code_entry")
    suspend fun logTrialCodeEntryBack() = analytics.logScreenViewEvent("diga_trial_code_entry_back")
    suspend fun logTrialCommitmentQuit() = analytics.logScreenViewEvent("diga_trial_commitment_quit")
    suspend fun logTrialCommitmentExclusive() = analytics.logScreenViewEvent("diga_trial_commitment_exclusive")
    suspend fun logTrialCommitmentFollowUp() = analytics.logScreenViewEvent("diga_trial_commitment_follow_up")
    suspend fun logTrialCommitmentBackup() = analytics.logScreenViewEvent("diga_trial_commitment_backup")
    /**
     * The question number goes in as an Int parameter, so the confirm and cancel events can be
     * split per question.
     */
    suspend fun logTrialCommitmentWithdrawCancel(question: Int) =
        analytics.logEventWithParams("diga_trial_commitment_withdraw_cancel", mapOf("question" to question))
    suspend fun logTrialCommitmentWithdrawConfirm(question: Int) =
        analytics.logEventWithParams("diga_trial_commitment_withdraw_confirm", mapOf("question" to question))

    /**
     * The diary and later screens log names without the diga_ prefix.
     */
    suspend fun logDiaryView() = analytics.logScreenViewEvent("diary")

    suspend fun logDiaryDetailView() = analytics.logScreenViewEvent("diary_detail")

    suspend fun logDiarySelectDate() = analytics.logScreenViewEvent("diary_select_date")

    /**
     * The lapsed diary screen logs under the bare name "lapsed", not under a diary_ name.
     */
    suspend fun logDiaryLapsed() = analytics.logScreenViewEvent("lapsed")

    suspend fun logEmailSubscription() = analytics.logScreenViewEvent("email_subscription")

    suspend fun logOnBoardingLockSettings() = analytics.logScreenViewEvent("onboarding_lock_settings")
}
