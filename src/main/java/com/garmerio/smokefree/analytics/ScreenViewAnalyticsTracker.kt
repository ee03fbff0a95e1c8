package com.garmerio.smokefree.analytics

import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

/**
 * Hands screens the analytics provider; they log their screen views through it.
 */
class ScreenViewAnalyticsTracker(val analytics: AnalyticsProvider) {
    suspend fun logDiaryView() = analytics.logScreenViewEvent("diary")

    suspend fun logDiaryDetailView() = analytics.logScreenViewEvent("diary_detail")

    suspend fun logDiarySelectDate() = analytics.logScreenViewEvent("diary_select_date")

    suspend fun logDiaryLapsed() = analytics.logScreenViewEvent("lapsed")
}
