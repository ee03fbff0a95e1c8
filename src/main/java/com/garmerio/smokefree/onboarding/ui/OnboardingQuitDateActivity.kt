/*
 * Hosts the Flutter onboarding quit-date screen, starting Dart at the entry point
 * onboardingQuitDateMain and answering its method-channel calls. Each call goes to the view
 * model's handleMethod together with handleFlutterCall as a fallback. That fallback answers the
 * advisor question, or stores a submitted quit date and then opens the main activity, or reports
 * the method as not implemented.
 */
package com.garmerio.smokefree.onboarding.ui

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.garmerio.smokefree.onboarding.viewmodel.FlutterQuitDateViewModel
import com.garmerio.smokefree.tools.extensions.displayMainActivity
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingQuitDateActivity : AppFlutterFragmentActivity() {

    private val viewModel: FlutterQuitDateViewModel by viewModel()

    override fun entryPointName() = "onboardingQuitDateMain"

    override fun flutterTag() = "OnboardingQuitDateFlutter"

    override fun setupMethodCallHandler() = MethodChannel.MethodCallHandler { call, result ->
        viewModel.handleMethod(call, result) { handleFlutterCall(call, result) }
    }

    private fun handleFlutterCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            FlutterOnboardingQuitAction.IS_SHOULD_ADVISOR_MANAGE_QUITS.path -> lifecycleScope.launch {
                result.success(viewModel.shouldAdvisorManageQuits())
            }
            // The argument must be a String, and the reply is sent before the main activity opens
            // and this one finishes.
            FlutterOnboardingQuitAction.SUBMIT_QUIT_DATE.path -> lifecycleScope.launch {
                viewModel.submitQuitDate(call.arguments as String)
                result.success(null)
                displayMainActivity()
                finish()
            }
            else -> {
                Log.v(flutterTag(), "unknownMethod ${call.method} ")
                viewModel.logEvent("unknownMethod ${call.method}")
                result.notImplemented()
            }
        }
    }
}
