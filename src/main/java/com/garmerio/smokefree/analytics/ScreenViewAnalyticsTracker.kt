package com.garmerio.smokefree.analytics

import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

/**
 * Hands screens the analytics provider; they log their screen views through it.
 */
class ScreenViewAnalyticsTracker(val analytics: AnalyticsProvider)
