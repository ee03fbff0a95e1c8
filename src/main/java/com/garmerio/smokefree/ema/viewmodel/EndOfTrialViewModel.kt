/*
 * Sends the end-of-trial form answers, unchanged, as the parameters of one analytics event named
 * end_of_trial_compliance, through the analytics provider held by the FlutterViewModel base.
 */
package com.garmerio.smokefree.ema.viewmodel

import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class EndOfTrialViewModel(
    private val remoteConfig: RemoteConfigManager,
    analytics: AnalyticsProvider
) : FlutterViewModel(analytics) {
    /** The answers of the end-of-trial form go to analytics. */
    suspend fun submitCoachingData(data: Map<String, Any>) =
        analytics.logEventWithParams("end_of_trial_compliance", data)
}
