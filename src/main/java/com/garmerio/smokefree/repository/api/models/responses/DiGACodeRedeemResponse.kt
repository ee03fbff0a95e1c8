/*
 * Wraps a nested account status that pairs a status string with Boolean feature and prompt flags
 * and a trial marker, plus subscription start and end dates kept as raw strings.
 */
package com.garmerio.smokefree.repository.api.models.responses

data class DiGACodeRedeemResponse(
    val status: RedeemedAccountStatus
) {
    /**
     * Every field is non-nullable, and the dates are not parsed here.
     */
    data class RedeemedAccountStatus(
        val status: String,
        val did_have_chatbot: Boolean,
        val did_have_game: Boolean,
        val did_have_clinics: Boolean,
        val did_have_experts: Boolean,
        val did_have_missions: Boolean,
        val did_have_nrt_tracking: Boolean,
        val should_see_stop_plan_invite: Boolean,
        val should_see_stop_plan_purchase: Boolean,
        val should_see_surveys: Boolean,
        val is_trial_subscription: Boolean,
        val subscription_start_date: String,
        val subscription_end_date: String
        )
}
