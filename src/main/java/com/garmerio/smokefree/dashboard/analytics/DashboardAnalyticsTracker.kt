/*
 * Records dashboard user actions as analytics events. Most methods send a fixed event name with no
 * parameters through AnalyticsProvider, a few hand off to the sign-up, Quit For Good or account
 * trackers, and one attaches a bundle. The class holds no state beyond its injected collaborators,
 * so its methods can be called in any order.
 */
package com.garmerio.smokefree.dashboard.analytics

import android.os.Bundle
import com.garmerio.smokefree.account.analytics.AccountAnalyticsTracker
import com.garmerio.smokefree.auth.analytics.BrandedSignUpAnalyticsTracker
import com.garmerio.smokefree.pro.QuitForGoodAnalyticsTracker
import com.garmerio.smokefree.repository.data.holder.QuitsAccountDataHolder
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class DashboardAnalyticsTracker(
    private val analytics: AnalyticsProvider,
    private val brandedSignUpAnalyticsTracker: BrandedSignUpAnalyticsTracker,
    private val quitForGoodAnalyticsTracker: QuitForGoodAnalyticsTracker,
    private val accountAnalyticsTracker: AccountAnalyticsTracker
) {
    /**
     * These strings are the event names that are actually recorded, so renaming one changes the
     * name that reaches analytics.
     */
    companion object {
        private const val TAG = "DashboardAnalyticsTracker"

        /**
         * Bundle key under which logSelectExpertsAction stores the chosen action.
         */
        private const val ACTION_NAME = "action_name"

        private const val APP_MAIN = "app_main"
        private const val CERTIFICATE_SIGN_UP = "certificate_signup_dashboard"
        private const val FAB = "dashboard_fab"
        private const val FAB_ADD_CRAVING = "dashboard_fab_craving"
        private const val FAB_EXPERTS_ACTIONS = "dashboard_experts_actions"
        private const val FAB_ADD_DIARY = "dashboard_fab_diary"
        private const val FIREBASE_TO_DIGA_CARD = "firebase_to_diga_card"
        private const val FIREBASE_TO_DIGA_FAILED = "firebase_to_diga_failed"
        private const val FIREBASE_TO_DIGA_INFO = "firebase_to_diga_info"
        private const val FIREBASE_TO_DIGA_STARTED = "firebase_to_diga_started"
        private const val FIREBASE_TO_DIGA_SUCCEEDED = "firebase_to_diga_succeeded"

        private const val BLITZ_YOUR_QUIT_DASHBOARD_BUY_NOW = "blitz_your_quit_dashboard_buy_now"
        private const val BLITZ_YOUR_QUIT_FIND_OUT_MORE = "blitz_your_quit_find_out_more"
    }

	fun logAppDashboardEvent() {
		// The null bundle means the event goes out with no parameters, as in every single-event
		// method here except logSelectExpertsAction.
		analytics.logEvent(APP_MAIN, null)
	}

	fun logBrandedSignupStart() {
		brandedSignUpAnalyticsTracker.logBrandedSignupStart()
	}

	fun logCertificateSignUpEvent() {
		analytics.logEvent(CERTIFICATE_SIGN_UP, null)
	}

	fun logCodeEntryEvent() {
		// The flag is always true from the dashboard, so this path can never report false.
		brandedSignUpAnalyticsTracker.logCodeEntryEvent(true)
	}

	fun logExploreQuitForGood() {
		quitForGoodAnalyticsTracker.logExploreQuitForGood()
	}

	fun logSelectBuyByqFromDashboard() {
		analytics.logEvent(BLITZ_YOUR_QUIT_DASHBOARD_BUY_NOW, null)
	}

	fun logSelectCravingFromFabEvent() {
		analytics.logEvent(FAB_ADD_CRAVING, null)
	}

	fun logSelectDiaryFromFabEvent() {
		analytics.logEvent(FAB_ADD_DIARY, null)
	}

	/**
	 * For example, action "call" is sent as event dashboard_experts_actions with the bundle
	 * {action_name: "call"}.
	 */
	fun logSelectExpertsAction(action: String) {
		val bundle = Bundle().apply {
			putString(ACTION_NAME, action)
		}
		analytics.logEvent(FAB_EXPERTS_ACTIONS, bundle)
	}

	fun logSelectFabEvent() {
		analytics.logEvent(FAB, null)
	}

    fun logSelectFirebaseToDigaCard() {
        analytics.logEvent(FIREBASE_TO_DIGA_CARD, null)
    }

    fun logSelectFirebaseToDigaFailed() {
        analytics.logEvent(FIREBASE_TO_DIGA_FAILED, null)
    }

    fun logSelectFirebaseToDigaInfo() {
        analytics.logEvent(FIREBASE_TO_DIGA_INFO, null)
    }

    fun logSelectFirebaseToDigaStarted() {
        analytics.logEvent(FIREBASE_TO_DIGA_STARTED, null)
    }

    fun logSelectFirebaseToDigaSucceeded() {
        analytics.logEvent(FIREBASE_TO_DIGA_SUCCEEDED, null)
    }

	fun logViewMoreInfoByq() {
		analytics.logEvent(BLITZ_YOUR_QUIT_FIND_OUT_MORE, null)
	}

	/**
	 * Passes the holder's account entity and latest quit to the account tracker and returns its
	 * init result unchanged.
	 */
	fun setAccountProperties(quitAccountDataHolder: QuitsAccountDataHolder): Boolean =
		accountAnalyticsTracker.init(
			quitAccountDataHolder.accountEntity,
			quitAccountDataHolder.latestQuit
		)
}
