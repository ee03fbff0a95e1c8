/*
 * Hosts the emaMain Flutter entry point and answers its channel calls for EMA status and EMA
 * submission through the injected view model's emaInteractor. Each call runs in its own
 * lifecycleScope coroutine, so replies arrive asynchronously. Both handlers wrap the interactor
 * call in runCatching and send failures back to Flutter as channel errors, using the
 * StatusException code when the failure is one.
 */
package com.garmerio.smokefree.ema.ui

import androidx.lifecycle.lifecycleScope
import com.garmerio.smokefree.ema.StatusException
import com.garmerio.smokefree.ema.viewmodel.EmaFlutterViewModel
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class EmaFlutterActivity : AppFlutterFragmentActivity() {
    private val viewModel: EmaFlutterViewModel by inject()

    override fun entryPointName(): String = "emaMain"

    override fun flutterTag(): String = "EmaFlutter"

    /**
     * Unknown method names get notImplemented, so the Flutter side still receives a reply.
     */
    override fun setupMethodCallHandler(): MethodChannel.MethodCallHandler {
        return MethodChannel.MethodCallHandler { call, result ->
            when (call.method) {
                "getEmaStatus" -> lifecycleScope.launch { handleGetEmaStatus(result) }
                "submitEmaData" -> lifecycleScope.launch { handleSubmitEmaData(call, result) }
                else -> result.notImplemented()
            }
        }

    }

    private suspend fun handleGetEmaStatus(result: MethodChannel.Result) {
        runCatching {
            val sharedPreferences = viewModel.sharedPreferences
            val promptId = sharedPreferences.getString("prompt_id")
            val prefs = sharedPreferences._prefs
            // The stored prompt is only used when the EMA was opened from a deep link, then both are cleared.
            val deeplinkPromptId = if (prefs.getBoolean("deeplink_ema", false)) promptId else null
            // Both values are reset before the interactor is called, so a failed status request
            // still uses up the deep link, and the next request passes null unless the flag is set
            // again.
            sharedPreferences.save("deeplink_ema", false)
            prefs.edit().putString("prompt_id", null).apply()
            viewModel.emaInteractor.getEmaStatus(deeplinkPromptId)
        }.onSuccess {
            result.success(it)
        }.onFailure {
            val code = (it as? StatusException)?.code ?: "unknown_error"
            result.error(code, it.message, null)
        }
    }

    private suspend fun handleSubmitEmaData(call: MethodCall, result: MethodChannel.Result) {
        runCatching {
            // A non-map argument fails the cast inside runCatching and is reported as
            // unknown_error instead of crashing.
            viewModel.emaInteractor.submitEmaData(call.arguments as Map<String, Any?>)
        }.onSuccess {
            result.success(it)
        }.onFailure {
            val code = (it as? StatusException)?.code ?: "unknown_error"
            result.error(code, it.message, null)
        }
    }
}
