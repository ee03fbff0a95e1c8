/*
 * Wraps AnalyticsProvider with one method per quit-for-good event, and each method sends a fixed
 * event name. Four of the methods send no parameters, and only the income method attaches a
 * Bundle.
 */
package com.garmerio.smokefree.pro

import android.os.Bundle

import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class QuitForGoodAnalyticsTracker(private val analytics: AnalyticsProvider) {

    fun logExploreQuitForGood() {
        analytics.logEvent(QUIT_FOR_GOOD_EXPLORE, null)
    }

    fun logOptInEvent() {
        analytics.logEvent(QUIT_FOR_GOOD_OPT_IN, null)
    }

    fun logSelectOneOff() {
        analytics.logEvent(QUIT_FOR_GOOD_SELECT_ONE_OFF, null)
    }

    fun logSelectBuyNow() {
        analytics.logEvent(QUIT_FOR_GOOD_SELECT_BUY_NOW, null)
    }

    fun logNotLowIncomeClick() {
        // Builds a one-entry Bundle with the flag set to false and logs it inside apply, where
        // this is the bundle.
        Bundle().apply {
            putBoolean(IS_ON_LOW_INCOME, false)
            analytics.logEvent(QUIT_FOR_GOOD_INCOME, this)
        }
    }

    /**
     * The names are private, so callers can only send these events through the methods above.
     */
    companion object {
        private const val QUIT_FOR_GOOD_EXPLORE = "quit_for_good_explore"
        private const val QUIT_FOR_GOOD_OPT_IN = "quit_for_good_opt_in"
        private const val QUIT_FOR_GOOD_SELECT_ONE_OFF = "quit_for_good_select_one_off"
        private const val QUIT_FOR_GOOD_SELECT_BUY_NOW = "quit_for_good_select_buy_now"
        private const val QUIT_FOR_GOOD_INCOME = "quit_for_good_income"
        private const val IS_ON_LOW_INCOME = "is_on_low_income"
    }
}
