/*
 * Turns clinic screen events into analytics events sent through the injected AnalyticsProvider.
 * Visits from a support, dashboard or schedule card each log their own event with no parameters,
 * chosen by the screen type passed in. Entering a room logs one event that carries the room id.
 */
package com.garmerio.smokefree.clinics.analytics

import android.os.Bundle
import com.garmerio.smokefree.clinics.ui.model.ClinicScreenType
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class ClinicsAnalyticsTracker(private val analytics: AnalyticsProvider) {
    companion object {
        private const val ENTER_CLINIC_ROOM = "clinic_entered_room"
        private const val ENTER_CLINIC_ROOM_TYPE = "room_id"
        private const val SUPPORT_CARD = "clinic_selected_support_card"
        private const val DASHBOARD_CARD = "clinic_selected_dashboard_card"
        private const val NOTIFICATION = "clinic_selected_join_notification"
        private const val SCHEDULE_CARD = "clinic_selected_join_schedule"
        private const val PAGINATION = "clinic_paginated_messages"
        private const val PAGINATION_NO = "page_no"
    }

    fun logVisitClinicsFrom(type: ClinicScreenType) {
        // Each ClinicScreenType value maps to exactly one event name, and the private helpers
        // below send that event with a null parameter bundle.
        when (type) {
            ClinicScreenType.SUPPORT_SCREEN -> logVisitClinicsFromSupportCard()
            ClinicScreenType.DASHBOARD_SCREEN -> logVisitClinicsFromDashboardCard()
            ClinicScreenType.SCHEDULE_SCREEN -> logVisitClinicsFromScheduleCard()
        }
    }

    fun logEnterClinicRoom(id: String) {
        // The id is stored in the bundle under the room_id key before the bundle is passed to
        // logEvent.
        Bundle().apply {
            putString(ENTER_CLINIC_ROOM_TYPE, id)
        }.also {
            analytics.logEvent(ENTER_CLINIC_ROOM, it)
        }
    }

    private fun logVisitClinicsFromSupportCard() =
        analytics.logEvent(SUPPORT_CARD, null)

    private fun logVisitClinicsFromDashboardCard() =
        analytics.logEvent(DASHBOARD_CARD, null)

    private fun logVisitClinicsFromScheduleCard() =
        analytics.logEvent(SCHEDULE_CARD, null)
}
