package com.garmerio.smokefree.ema.viewmodel

import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

/**
 * Analytics goes to the FlutterViewModel base; remoteConfig stays private here.
 */
class EndOfTrialViewModel(
    private val remoteConfig: RemoteConfigManager,
    analytics: AnalyticsProvider
) : FlutterViewModel(analytics) {

}
