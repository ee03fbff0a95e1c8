/*
 * Records a screen-view analytics event for each settings-related screen. Every method is a
 * suspend wrapper that passes one fixed screen name from the companion constants to
 * AnalyticsProvider.logScreenViewEvent. Callers only need a coroutine scope, and the tracker holds
 * no state besides the provider.
 */
package com.garmerio.smokefree.settings.analytics

import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class SettingsAnalyticsTracker(private val analytics: AnalyticsProvider) {

    /**
     * These string values are the screen names actually recorded, so renaming a value changes what
     * is logged for that screen from then on.
     */
    companion object {
        private const val SETTINGS = "settings"
        private const val ABOUT_SMOKING = "about_smoking"
        private const val CLINIC_PRIVACY = "clinic_privacy"
        /**
         * The logged value is the longer text, not the constant's name, which is all that reaches
         * analytics.
         */
        private const val ACCESSIBILITY = "accessibility_statement"
        private const val NOTIFICATION_SETTINGS = "notification_settings"
        private const val OPT_OUT = "opt_out"
        private const val OUR_MISSION = "our_mission"
        private const val OUR_PHILOSOPHY = "our_philosophy"
        private const val PRIVACY_POLICY = "privacy_policy"
        private const val INTENTIONS = "intentions"
        private const val LANGUAGE_INSTRUCTIONS = "language_instructions"
        private const val TERMS_AND_CONDITIONS = "terms_and_conditions"
        private const val FEEDBACK = "feedback"
        private const val REFERENCES = "references"
        private const val FAQ = "faq"
    }

    /**
     * Suspends until the provider returns, and any exception thrown by logScreenViewEvent
     * propagates to the caller.
     */
    suspend fun logViewSettingsScreen() {
        analytics.logScreenViewEvent(SETTINGS)
    }

    suspend fun logViewAboutSmokingScreen() {
        analytics.logScreenViewEvent(ABOUT_SMOKING)
    }

    suspend fun logViewClinicPrivacyScreen() {
        analytics.logScreenViewEvent(CLINIC_PRIVACY)
    }

    suspend fun logViewAccessibilityScreen() {
        analytics.logScreenViewEvent(ACCESSIBILITY)
    }

    suspend fun logViewNotificationsScreen() {
        analytics.logScreenViewEvent(NOTIFICATION_SETTINGS)
    }

    suspend fun logViewOptOutScreen() {
        analytics.logScreenViewEvent(OPT_OUT)
    }

    suspend fun logViewOurMissionsScreen() {
        analytics.logScreenViewEvent(OUR_MISSION)
    }

    suspend fun logViewOurPhilosophyScreen() {
        analytics.logScreenViewEvent(OUR_PHILOSOPHY)
    }

    suspend fun logViewPrivacyPolicyScreen() {
        analytics.logScreenViewEvent(PRIVACY_POLICY)
    }

    suspend fun logViewTermsAndConditionsScreen() {
        analytics.logScreenViewEvent(TERMS_AND_CONDITIONS)
    }

    suspend fun logViewLanguageInstructionsScreen() {
        analytics.logScreenViewEvent(LANGUAGE_INSTRUCTIONS)
    }

    suspend fun logViewIntentionsScreen() {
        analytics.logScreenViewEvent(INTENTIONS)
    }

    suspend fun logViewFeedbackScreen() {
        analytics.logScreenViewEvent(FEEDBACK)
    }

    suspend fun logViewReferencesScreen() {
        analytics.logScreenViewEvent(REFERENCES)
    }

    /**
     * Unlike its siblings it has no View in its name, yet it logs a screen view in the same way.
     */
    suspend fun logFaqScreen() {
        analytics.logScreenViewEvent(FAQ)
    }
}
