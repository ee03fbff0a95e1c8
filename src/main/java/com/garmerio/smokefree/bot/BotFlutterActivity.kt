/*
 * Serves a Flutter screen started at the "botMain" entry point by answering two method-channel
 * calls from Dart. Each call runs in a coroutine on the activity's lifecycle scope, gets its data
 * from the view model, and replies on the main dispatcher with the data as a JSON map. Any other
 * method name gets notImplemented. The identity call first turns a bundled drawable into base64
 * and passes it to the view model, answering BOT_IDENTITY_ERROR if that yields null or anything
 * throws.
 */
package com.garmerio.smokefree.bot

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.garmerio.smokefree.R
import com.garmerio.smokefree.bot.viewmodel.BotViewModel
import com.garmerio.smokefree.tools.extensions.drawableResToBase64
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BotFlutterActivity : AppFlutterFragmentActivity() {
    private val viewModel: BotViewModel by viewModel()
    private val externalLinkHandler: ExternalLinkHandler by inject()

    /**
     * Dart entry point name returned to the base activity, which must match the Dart function the
     * screen runs.
     */
    override fun entryPointName(): String = "botMain"

    override fun setupMethodCallHandler(): MethodChannel.MethodCallHandler {
        return MethodChannel.MethodCallHandler { call, result ->
            when (call.method) {
                "getBotAuthData" -> lifecycleScope.launch {
                    botAuthData(result)
                }
                "getBotIdentity" -> lifecycleScope.launch {
                    botIdentity(result)
                }
                else -> result.notImplemented()
            }
        }
    }

    private suspend fun botAuthData(result: MethodChannel.Result) {
        val data = viewModel.getBotAuthData()
        withContext(Dispatchers.Main) {
            Log.v(flutterTag(), "Bot auth data retrieved successfully")
            // Result must be answered exactly once, and on the main thread, hence the
            // main-dispatcher switch.
            result.success(data.toJsonMap())
        }
    }

    private suspend fun botIdentity(result: MethodChannel.Result) {
        try {
            val avatarBase64 = withContext(Dispatchers.Main) {
                drawableResToBase64(R.drawable.kita_assistant)
            }
            // A null avatar ends the call with an error rather than sending identity data without
            // an image.
            if (avatarBase64 == null) {
                withContext(Dispatchers.Main) {
                    Log.e(flutterTag(), "Error getting bot identity data: failed to convert avatar to base64")
                    result.error("BOT_IDENTITY_ERROR", "Failed to get bot identity data", null)
                }
                return
            }

            val data = viewModel.getBotIdentity(avatarBase64)
            withContext(Dispatchers.Main) {
                Log.v(flutterTag(), "Bot identity data retrieved successfully: ${data.toJsonMap()}")
                result.success(data.toJsonMap())
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Log.e(flutterTag(), "Error getting bot identity data", e)
                result.error("BOT_IDENTITY_ERROR", "Failed to get bot identity data", null)
            }
        }
    }
}
