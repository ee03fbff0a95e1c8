/*
 * Sends onboarding and upsell screen actions to the injected AnalyticsProvider as named events
 * with no parameters. Each public method logs one fixed event name from the companion constants,
 * except the quit step, which logs two events in a set order. The tracker keeps no state of its
 * own besides the provider, so its methods can be called in any order, and every repeated call
 * logs the event again.
 */
package com.garmerio.smokefree.plus

import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class OnBoardingAnalyticsTracker(private val analytics: AnalyticsProvider) {

    /**
     * Event names are fixed strings, so changing one breaks continuity with events already logged
     * under the old name.
     */
    companion object {
        private const val ON_BOARDING_WELCOME = "app_welcome"
        private const val ON_BOARDING_FEATURES = "app_features"
        private const val AUTH_OPTIONS = "authentication_options"
        private const val ON_BOARDING_ABOUT = "onboarding_about"
        private const val ON_BOARDING_QUIT = "onboarding_quit"
        private const val ON_BOARDING_UPGRADE = "onboarding_upgrade"
        private const val ON_BOARDING_NEWSLETTER = "onboarding_newsletter"
        private const val EMAIL_SUBSCRIPTION = "email_subscription"
        private const val ON_BOARDING_BADGE = "onboarding_badge"
        private const val LOCK_SETTINGS = "onboarding_lock_settings"
        private const val BLITZ_YOUR_QUIT_ONBOARDING_EXPLORE = "blitz_your_quit_onboarding_explore"
        private const val BLITZ_YOUR_QUIT_ONBOARDING_BUY_NOW = "blitz_your_quit_onboarding_buy_now"
    }

    /**
     * Passes null as the second argument, so the event is logged with no extra parameters.
     */
    fun logWelcomeEvent() = analytics.logEvent(ON_BOARDING_WELCOME, null)

    fun logAppFeaturesEvent() = analytics.logEvent(ON_BOARDING_FEATURES, null)

    fun logAuthOptionsEvent() = analytics.logEvent(AUTH_OPTIONS, null)

    /**
     * One call records two events, the about event first and then the quit event, so both always
     * arrive as a pair.
     */
    fun logOnBoardingQuitEvent() {
        analytics.logEvent(ON_BOARDING_ABOUT, null)
        analytics.logEvent(ON_BOARDING_QUIT, null)
    }

    fun logOnBoardingProUpsellEvent() = analytics.logEvent(ON_BOARDING_UPGRADE, null)

    fun logOnBoardingNewsletterEvent() = analytics.logEvent(ON_BOARDING_NEWSLETTER, null)

    fun logOnBoardingBadgeEvent() = analytics.logEvent(ON_BOARDING_BADGE, null)

    fun logByqOnboardingExplore() = analytics.logEvent(BLITZ_YOUR_QUIT_ONBOARDING_EXPLORE, null)

    fun logByqOnboardingBuyNow() = analytics.logEvent(BLITZ_YOUR_QUIT_ONBOARDING_BUY_NOW, null)

}
