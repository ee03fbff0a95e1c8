/*
 * Hosts the infoActionMain Flutter entry point and handles two channel methods.
 * submitComplianceData passes the argument map to the view model's submitCoachingData and closes
 * the activity once that suspend call returns. getExternalLink opens the given string through
 * ExternalLinkHandler.
 */
package com.garmerio.smokefree.ema.ui

import androidx.lifecycle.lifecycleScope
import com.garmerio.smokefree.ema.viewmodel.EndOfTrialViewModel
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EndOfTrialFlutterActivity : AppFlutterFragmentActivity() {
    private val viewModel: EndOfTrialViewModel by viewModel()
    private val externalLinkHandler: ExternalLinkHandler by inject()

    override fun entryPointName(): String = "infoActionMain"

    override fun flutterTag(): String = "EndOfTrialFlutter"

    override fun setupMethodCallHandler(): MethodChannel.MethodCallHandler {
        // The result is never answered, and other method names are silently ignored.
        return MethodChannel.MethodCallHandler { call, _ ->
            if (call.method == "submitComplianceData") {
                lifecycleScope.launch {
                    viewModel.submitCoachingData(call.arguments as Map<String, Any>)
                    // finish is reached only if submitCoachingData returns without throwing.
                    finish()
                }
            } else if(call.method == "getExternalLink") {
                externalLinkHandler.openLink(this, call.arguments as String)
            }
        }
    }
}
