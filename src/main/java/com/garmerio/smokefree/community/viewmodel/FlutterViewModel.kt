/*
 * Answers Flutter method-channel calls by replying through MethodChannel.Result with the locale,
 * the currency symbol, a staging flag, an A/B flag or the context. handleMethod and
 * handleMethodWithoutAb route on call.method and pass unmatched names to the caller's other
 * callback. Analytics events are built from the call's argument map and logged on an IO coroutine
 * in viewModelScope.
 */
package com.garmerio.smokefree.community.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmerio.smokefree.data.analytics.FlutterAnalyticsEvent
import com.garmerio.smokefree.data.analytics.createEvent
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.utils.LocaleUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class FlutterViewModel(
    val analytics: AnalyticsProvider,
) : ViewModel() {

    fun logEvent(analyticEvent: FlutterAnalyticsEvent) {
        // Runs in viewModelScope on Dispatchers.IO, so it does not block the caller and is
        // cancelled when the ViewModel is cleared. Callers are not told when or whether it
        // finishes.
        viewModelScope.launch(Dispatchers.IO) {
            // The cast is unchecked, so the key types of params are not verified here.
            @Suppress("UNCHECKED_CAST")
            analytics.logEventWithParams(analyticEvent.name, analyticEvent.params as Map<String, Any>?)
        }
    }

    /**
     * Writes to Logcat under FlutterTag only and never reaches the analytics provider.
     */
    fun logEvent(message: String) {
        Log.v("FlutterTag", message)
    }

    companion object {
        @JvmStatic
        fun getCurrencySymbol(result: MethodChannel.Result) {
            try {
                // A null symbol becomes an empty string, so Flutter always receives a String on
                // success.
                val symbol = LocaleUtils.regionCurrency.symbol ?: ""
                Log.v("FlutterTag", "GET_CURRENCY_SYMBOL returned $symbol")
                result.success(symbol)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception becomes an error reply rather than leaving the call unanswered.
                result.error("no currency symbol", e.localizedMessage, null)
            }
        }
    }

    fun handleAnalyticsEvent(call: MethodCall, result: MethodChannel.Result) {
        val args = call.arguments as Map<*, *>

        try {
            val analyticEvent = createEvent(args)
            logEvent(analyticEvent)
            // Success is sent once logging has been launched, not after the provider has received
            // the event.
            result.success(null)
        } catch (e: Exception) {
            result.error("something went wrong", e.localizedMessage, null)
        }
    }

    /**
     * Each name matched here replies once through result. other() must reply for every unmatched
     * name.
     */
    fun handleMethod(call: MethodCall, result: MethodChannel.Result, other: () -> Unit) {
        logEvent("starting ${call.method} ")

        when (call.method) {
            "getLocale" -> {
                val locale = LocaleUtils.currentLanguage
                logEvent("GET_LOCALE returned $locale")
                result.success(locale)
            }

            "getCurrencySymbol" -> {
                getCurrencySymbol(result)
            }

            "isStagingMode" -> {
                logEvent("returned we are in staging env")
                // Always answers false.
                result.success(false)
            }

            "submitAnalyticEvent" -> handleAnalyticsEvent(call, result)

            "isABTestingExperimentActive" -> {
                try {
                    val arg = call.arguments as String
                    // Active only for "b" in any case: "B" gives true and "a" gives false. A
                    // non-String argument fails the cast and yields false.
                    val isActive = arg.equals("b", ignoreCase = true)
                    result.success(isActive)
                } catch (e: Exception) {
                    result.success(false)
                }
            }
            "getContext" -> onGetContext(result)
            else -> other()
        }
    }

    /**
     * Routes the same way as handleMethod, except that isABTestingExperimentActive falls through
     * to other().
     */
    fun handleMethodWithoutAb(call: MethodCall, result: MethodChannel.Result, other: () -> Unit) {
        logEvent("starting ${call.method} ")

        when (call.method) {
            "getLocale" -> {
                val locale = LocaleUtils.currentLanguage
                logEvent("GET_LOCALE returned $locale")
                result.success(locale)
            }

            "getCurrencySymbol" -> {
                getCurrencySymbol(result)
            }

            "isStagingMode" -> {
                logEvent("returned we are in staging env")
                result.success(false)
            }

            "submitAnalyticEvent" -> handleAnalyticsEvent(call, result)

            "getContext" -> onGetContext(result)
            else -> other()
        }
    }

    /**
     * The default replies with an error. Overrides must reply on result themselves.
     */
    open fun onGetContext(result: MethodChannel.Result) {
        Log.w("FlutterTag", "onGetContext not implemented")
        result.error("InvalidArgument", "onGetContext not implemented", null)
    }
}
