package com.garmerio.smokefree.ema.viewmodel

import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.ema.EmaInteractor
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

/**
 * Analytics goes to the FlutterViewModel base; the EMA and wake-up activities use emaInteractor
 * and sharedPreferences directly.
 */
class EmaFlutterViewModel(
    val emaInteractor: EmaInteractor,
    val sharedPreferences: RepositorySharedPreferences,
    analytics: AnalyticsProvider
) : FlutterViewModel(analytics) {


}
