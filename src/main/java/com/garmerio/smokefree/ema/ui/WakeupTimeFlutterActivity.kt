/*
 * Hosts the wakeUpTimeMain Flutter entry point and serves two channel methods that read and store
 * the wake-up time through the injected EmaFlutterViewModel's emaInteractor. Each call runs in a
 * lifecycleScope coroutine.
 */
package com.garmerio.smokefree.ema.ui

import androidx.lifecycle.lifecycleScope
import com.garmerio.smokefree.ema.viewmodel.EmaFlutterViewModel
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class WakeupTimeFlutterActivity : AppFlutterFragmentActivity() {
    private val viewModel: EmaFlutterViewModel by inject()

    override fun entryPointName(): String = "wakeUpTimeMain"

    override fun flutterTag(): String = "Wake Up Flutter"

    override fun setupMethodCallHandler(): MethodChannel.MethodCallHandler {
        return MethodChannel.MethodCallHandler { call, result ->
            when (call.method) {
                "getWakeUpTime" -> lifecycleScope.launch { handleGetWakeUpTime(result) }
                "submitWakeupTime" -> lifecycleScope.launch { handleSubmitWakeUpTime(call, result) }
                else -> result.notImplemented()
            }
        }
    }

    private suspend fun handleGetWakeUpTime(result: MethodChannel.Result) {
        runCatching {
            viewModel.emaInteractor.getWakeUpTime()
        }.onSuccess {
            result.success(it)
        }.onFailure {
            // Failures are reported with an empty error code and only the exception message, so
            // Flutter cannot tell error kinds apart.
            result.error("", it.message, null)
        }
    }

    private suspend fun handleSubmitWakeUpTime(call: MethodCall, result: MethodChannel.Result) {
        runCatching {
            // A non-map argument fails the cast inside runCatching and is returned as a channel
            // error instead of crashing.
            viewModel.emaInteractor.submitWakeupTime(call.arguments as Map<String, Any?>)
        }.onSuccess {
            result.success(null)
            // The reply is sent before finish, so Flutter gets the success before the activity
            // closes. A failed save leaves the screen open.
            finish()
        }.onFailure {
            result.error("", it.message, null)
        }
    }
}
