/*
 * Supplies host-side data to the Flutter email-auth screen. The method channel receives the last
 * assigned authContext, and the region is read from default shared preferences.
 */
package com.garmerio.smokefree.auth.viewmodel

import android.content.Context

import androidx.preference.PreferenceManager

import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.utils.LocaleHelper

import io.flutter.plugin.common.MethodChannel

class EmailAuthFlutterViewModel(
    val localeHelper: LocaleHelper,
    val authManager: AuthenticationManagerInterface,
    analytics: AnalyticsProvider
) : FlutterViewModel(analytics) {

    /**
     * This stays null until the host assigns it, and onGetContext sends it as it is, so it must be
     * set before the Flutter side asks for it.
     */
    var authContext: String? = null

    override fun onGetContext(result: MethodChannel.Result) {
        result.success(authContext)
    }

    fun getRegion(context: Context): String {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("user_country", "")
            ?: "gb"
    }
}
