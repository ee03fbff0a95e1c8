/*
 * View model for the onboarding screen that adds nothing to FlutterViewModel beyond passing the
 * analytics provider through.
 */
package com.garmerio.smokefree.onboarding.viewmodel

import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class OnboardingViewModel(
    analytics: AnalyticsProvider
) : FlutterViewModel(analytics = analytics)
