/*
 * Logs coach chat entry to the analytics provider as one of two parameterless events: a plain chat
 * bot entry or an entry from a check-in notification.
 */
package com.garmerio.smokefree.coach.analytics

import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class CoachAnalyticsTracker(private val analytics: AnalyticsProvider) {

    fun logEnteredChatBot() {
        analytics.logEvent(CHAT_BOT_ENTER, null)
    }

    fun logNotificationEvent() {
        analytics.logEvent(CHAT_BOT_ENTER_FROM_NOTIFICATION, null)
    }

    companion object {
        private const val CHAT_BOT_ENTER = "chatbot_entered"
        private const val CHAT_BOT_ENTER_FROM_NOTIFICATION = "chatbot_selected_checkin_notification"
    }
}
