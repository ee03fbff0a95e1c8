/*
 * Hosts a Flutter consent screen and answers its method-channel calls. Each call goes to
 * ConsentFlutterViewModel.handleMethod along with a lambda that routes it to handleFlutterCall.
 * Calls to open the terms or privacy page are answered at once, and then the page is shown. A
 * consent submission is recorded through ConsentViewModel, and only its callback replies success,
 * opens the main activity and finishes this one. Unknown method names are logged, sent to logEvent
 * and answered notImplemented.
 */
package com.garmerio.smokefree.onboarding.ui

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.garmerio.smokefree.account.ConsentViewModel
import com.garmerio.smokefree.onboarding.viewmodel.ConsentFlutterViewModel
import com.garmerio.smokefree.tools.extensions.displayMainActivity
import com.garmerio.smokefree.tools.links.MarkdownHelper
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppConsentRowActivity : AppFlutterFragmentActivity() {

    private val viewModel: ConsentFlutterViewModel by viewModel()
    private val consentViewModel: ConsentViewModel by viewModel()

    override fun entryPointName() = "rowAppConsentMain"

    override fun setupMethodCallHandler() = MethodChannel.MethodCallHandler { call, result ->
        viewModel.handleMethod(call, result) { handleFlutterCall(call, result) }
    }

    override fun flutterTag() = "AppConsentFlutterRow"

    /**
     * Matches call.method against each FlutterRowAppConsentAction path, and every branch answers
     * the result exactly once.
     */
    private fun handleFlutterCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            FlutterRowAppConsentAction.GO_TO_TERMS.path -> {
                Log.v(flutterTag(), "GO_TO_TERMS")
                // The reply goes out before the page opens, so the Flutter call completes no
                // matter what the page does.
                result.success(null)
                handleTermsAndConditions()
            }
            FlutterRowAppConsentAction.GO_TO_PRIVACY.path -> {
                Log.v(flutterTag(), "GO_TO_PRIVACY")
                result.success(null)
                handlePrivacyLinks()
            }
            FlutterRowAppConsentAction.SUBMIT_CONSENT.path -> {
                Log.v(flutterTag(), "SUBMIT_CONSENT")
                // The argument must be a Boolean; a null or other-typed argument makes this cast
                // throw before anything is recorded.
                val hasConsented = call.arguments as Boolean
                Log.d(flutterTag(), "hasConsented map is $hasConsented")
                extractAndSaveConsentModel(hasConsented, result)
            }
            else -> {
                Log.v(flutterTag(), "unknownMethod ${call.method} ")
                viewModel.logEvent("unknownMethod ${call.method}")
                result.notImplemented()
            }
        }
    }

    /**
     * Nothing replies until the callback given to recordUserConsent runs, so the Flutter caller
     * waits until then.
     */
    private fun extractAndSaveConsentModel(hasConsented: Boolean, result: MethodChannel.Result) {
        try {
            // On the main thread: the view model is created there, and the reply goes back there.
            lifecycleScope.launch {
                consentViewModel.recordUserConsent(hasConsented, true) {
                    result.success(null)
                    navigateNext()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun handleTermsAndConditions() {
        // In English the raw variant of the terms page is shown; in any other language the string
        // variant is shown.
        if (viewModel.languageIsEnglish()) {
            MarkdownHelper.displayMarkdownForTermsRaw(this)
        } else {
            MarkdownHelper.displayMarkdownForTermsString(this)
        }
    }

    private fun handlePrivacyLinks() {
        MarkdownHelper.displayMarkdownForPrivacy(this)
    }

    private fun navigateNext() {
        // finish() follows the launch so that Back from the main activity does not return to the
        // consent screen.
        displayMainActivity()
        finish()
    }
}
