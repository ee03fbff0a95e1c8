/*
 * Logs two expert analytics events with no parameters through the injected AnalyticsProvider:
 * entering the experts section and reaching it from the support card.
 */
package com.garmerio.smokefree.clinics.analytics

import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class ExpertsAnalyticsTracker(private val analytics: AnalyticsProvider) {
    companion object {
        private const val ENTER_EXPERTS = "experts_entered"
        private const val SUPPORT_CARD = "experts_selected_support_card"
    }

    fun logEnterExperts() =
        analytics.logEvent(ENTER_EXPERTS, null)

    fun logVisitExpertsFromSupportCard() =
        analytics.logEvent(SUPPORT_CARD, null)
}
