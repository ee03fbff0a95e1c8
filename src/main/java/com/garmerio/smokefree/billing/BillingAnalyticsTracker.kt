/*
 * Sends billing-related events to the injected analytics provider, using one fixed event name per
 * method.
 */
package com.garmerio.smokefree.billing

import android.os.Bundle
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class BillingAnalyticsTracker(private val analytics: AnalyticsProvider) {
    fun logBillingError(message: String) {
        Bundle()
                .apply { putString("ErrorMessage", message) }
                .also { analytics.logEvent(BILLING_ERROR_DISPLAYED, null) }
    }

    /**
     * Logs the BLITZ_YOUR_QUIT_MORE_BUY_NOW event, passing no extra parameters.
     */
    fun logSelectBuyByqFromInfo() {
        analytics.logEvent(BLITZ_YOUR_QUIT_MORE_BUY_NOW, null)
    }

    companion object {
        private const val BILLING_ERROR_DISPLAYED = "billing_error_displayed"

        private const val BLITZ_YOUR_QUIT_MORE_BUY_NOW = "blitz_your_quit_info_buy_now"
    }
}
