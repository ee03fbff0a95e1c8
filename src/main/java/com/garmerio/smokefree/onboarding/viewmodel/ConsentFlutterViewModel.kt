/*
 * View model for the consent screen that reuses FlutterViewModel with the given analytics provider
 * and adds one query, delegated to FeatureAccessManager.
 */
package com.garmerio.smokefree.onboarding.viewmodel

import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class ConsentFlutterViewModel(
    private val featureAccessManager: FeatureAccessManager,
    analytics: AnalyticsProvider
) : FlutterViewModel(analytics = analytics) {

    /**
     * Asks FeatureAccessManager on every call, so nothing is cached here.
     */
    fun languageIsEnglish(): Boolean = featureAccessManager.languageIsEnglish()
}
