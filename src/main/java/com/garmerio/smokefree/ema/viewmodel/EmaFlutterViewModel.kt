package com.garmerio.smokefree.ema.viewmodel

import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.ema.EmaInteractor
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

/**
 * Analytics goes to the FlutterViewModel base; emaInteractor and sharedPreferences stay private
 * here.
 */
class EmaFlutterViewModel(
    private val emaInteractor: EmaInteractor,
    private val sharedPreferences: RepositorySharedPreferences,
    analytics: AnalyticsProvider
) : FlutterViewModel(analytics) {


}
