/*
 * Logs a share event through the analytics provider, tagging it with the screen name, which may be
 * null, under the key screen_name.
 */
package com.garmerio.smokefree.data.remote

import android.os.Bundle
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class AppSharingAnalyticsTracker(val analytics: AnalyticsProvider) {

    fun logShare(screenName: String?) {
        val bundle = Bundle().apply {
            putString("screen_name", screenName)
        }
        analytics.logEvent(analytics.shareEventName(), bundle)
    }
}
