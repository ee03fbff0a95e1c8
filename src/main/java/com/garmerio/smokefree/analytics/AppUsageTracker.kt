/*
 * Holds an AnalyticsProvider in a private property and declares no other members.
 */
package com.garmerio.smokefree.analytics

import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class AppUsageTracker(
        private val analytics: AnalyticsProvider
)
