/*
 * Backs the redirect flow by loading the config through DigaRedirectHelper and logging an
 * analytics event after an export. It stores the export flag under the preference key that the
 * helper reads back.
 */
package com.garmerio.smokefree.diga

import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.diga.helper.DigaRedirectHelper
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class DigaRedirectViewModel(
    val redirectHelper: DigaRedirectHelper,
    val sharedPreferences: RepositorySharedPreferences,
    analytics: AnalyticsProvider,
) : FlutterViewModel(analytics) {

    suspend fun getConfig() = redirectHelper.getConfig()

    suspend fun logSuccessfulExport() {
        analytics.logEventWithParams("diga_redirect_data_exported", null)
    }

    fun markDataExported(dataExported: Boolean) {
        // This key must match the one DigaRedirectHelper reads, or the exported state is never
        // seen.
        sharedPreferences.saveImmediately("has_completed_data_export", dataExported)
    }
}
