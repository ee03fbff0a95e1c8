/*
 * Keeps the sign-in context for the Flutter sign-in screen and returns it when Flutter requests
 * the context. The activity sets it from its launching intent before any call arrives.
 */
package com.garmerio.smokefree.auth.ui

import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

import io.flutter.plugin.common.MethodChannel

class SignInFlutterViewModel(analytics: AnalyticsProvider) :
    FlutterViewModel(analytics) {
    var authContext: String? = null

    override fun onGetContext(result: MethodChannel.Result) {
        result.success(authContext)
    }
}
