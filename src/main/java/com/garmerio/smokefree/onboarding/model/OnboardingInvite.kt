/*
 * Holds an onboarding invite read from JSON: prompt text, answer labels, optional placement and
 * deep link, plus an image. Gson maps `deep_link_url` to `deepLinkUrl`. The `location` field stays
 * a raw string, and `Location.fromValue` turns it into a known placement.
 */
package com.garmerio.smokefree.onboarding.model

import com.google.gson.annotations.SerializedName

data class OnboardingInvite(
    val id: String,
    val title: String,
    val body: String,
    val yes: String,
    val no: String,
    val maybe: String?,
    val acknowledgement: String?,
    val location: String?,
    @SerializedName("deep_link_url")
    val deepLinkUrl: String?,
    val image: OnboardingInviteImage
) {
    sealed class Location(val value: String) {
        data object AfterFlutterOnboarding : Location("after_flutter_onboarding")
        data object Dashboard : Location("dashboard")
        data object OnboardingAfterPayment : Location("onboarding_after_payment")
        data object OnboardingBeforePayment : Location("onboarding_before_payment")

        companion object {
            /**
             * Compares the input with each object's value, so a null or unrecognised string gives
             * null instead of failing; for example, "dashboard" gives Dashboard.
             */
            fun fromValue(value: String?): Location? = when (value) {
                AfterFlutterOnboarding.value -> AfterFlutterOnboarding
                Dashboard.value -> Dashboard
                OnboardingAfterPayment.value -> OnboardingAfterPayment
                OnboardingBeforePayment.value -> OnboardingBeforePayment
                else -> null
            }
        }
    }

    data class OnboardingInviteImage(val url: String, val width: Int, val height: Int)
}
