/*
 * Sends survey events through AnalyticsProvider, one fixed event name per method. Only the loaded
 * and dashboard events carry a Bundle. The completed and notification events send null parameters.
 */
package com.garmerio.smokefree.survey.analytics

import android.os.Bundle
import com.garmerio.smokefree.survey.model.SurveyType
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class SurveyAnalyticsTracker(private val analytics: AnalyticsProvider) {

    fun logSurveyLoaded(month: Int) {
        // Sends the month as an int parameter under the "month" key.
        analytics.logEvent(SURVEY_LOADED, Bundle().apply { putInt(MONTH, month) })
    }

    fun logSurveyCompletedEvent() {
        analytics.logEvent(SURVEY_COMPLETE, null)
    }

    fun logSurveyDashboardEvent(type: SurveyType) {
        Bundle().apply {
            // Sends only one boolean: true for CERTIFICATE, and false for every other SurveyType.
            putBoolean(SHOWN_CERTIFICATE, type.isCertificate())
        }.let {
            analytics.logEvent(SURVEY_DASHBOARD, it)
        }
    }

    fun logSurveyNotificationEvent() {
        analytics.logEvent(SURVEY_NOTIFICATION, null)
    }

    /**
     * A private extension, so this check is only visible inside this tracker.
     */
    private fun SurveyType.isCertificate() = this == SurveyType.CERTIFICATE

    companion object {
        private const val SURVEY_LOADED = "survey_loaded"
        private const val SURVEY_COMPLETE = "survey_completed"
        private const val SURVEY_DASHBOARD = "survey_dashboard"
        private const val SURVEY_NOTIFICATION = "survey_notification"

        private const val MONTH = "month"
        private const val SHOWN_CERTIFICATE = "shown_certificate"
    }
}
