/*
 * Runs the email sign-in Flutter screen from entry point emailAuthenticationMain and answers its
 * method-channel calls. setupMethodCallHandler first copies the intent's emailAuthContext extra
 * onto the view model. It then returns a handler that passes each call, its result and a dispatch
 * lambda to viewModel.handleMethod. The dispatch matches the method name to one of four outcomes:
 * a region lookup, a sign-in submission, an exit, or a notImplemented reply. A submission reads
 * email and postcode from the argument map and asks the auth manager for a sign-in link inside
 * lifecycleScope, answering Flutter from its callbacks.
 */
package com.garmerio.smokefree.auth.ui

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.viewmodel.EmailAuthFlutterViewModel
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailAuthFlutterActivity: AppFlutterFragmentActivity() {
    override fun flutterTag(): String {
        return "LandingPageFlutter"
    }

    override fun entryPointName(): String {
        return "emailAuthenticationMain"
    }

    private val viewModel by viewModel<EmailAuthFlutterViewModel>()

    /**
     * Returns null when the launching intent has no such extra; LandingPageFlutterActivity passes
     * create_account when it opens this screen.
     */
    private fun emailAuthContext(): String? {
        return intent.getStringExtra("emailAuthContext")
    }

    override fun setupMethodCallHandler(): MethodChannel.MethodCallHandler {
        viewModel.authContext = emailAuthContext()
        Log.v(flutterTag(), "emailAuthContext is ${viewModel.authContext}")
        return MethodChannel.MethodCallHandler { call, result ->
            handleMethodCall(this, call, result)
        }
    }

    private fun handleMethodCall(activity: EmailAuthFlutterActivity, call: MethodCall, result: MethodChannel.Result) {
        activity.viewModel.handleMethod(call, result) {
            dispatchMethodCall(call, activity, result)
        }
    }

    private fun dispatchMethodCall(call: MethodCall,
                                   activity: EmailAuthFlutterActivity,
                                   result: MethodChannel.Result) {
        when(call.method) {
            FlutterEmailAuthAction.GET_REGION.path -> {
                result.success(activity.viewModel.getRegion(activity))
            }
            FlutterEmailAuthAction.SUBMIT_SIGN_IN_DATA.path -> {
                // The cast is unchecked, so arguments that are not a map throw here.
                val signInValues = call.arguments as Map<String, Any?>
                activity.submitData(result, signInValues)
            }

            FlutterEmailAuthAction.GO_TO_EXIT.path -> {
                // The call is answered before finishing, so Flutter gets its reply.
                result.success(null)
                activity.finish()
            }
            else -> {
                Log.v(flutterTag(), "unknownMethod ${call.method} ")
                activity.viewModel.logEvent("unknownMethod ${call.method}")
                result.notImplemented()
            }
        }
    }

    private fun submitData(result: MethodChannel.Result,
                           signUpValues: Map<String, Any?>) {
        // email must be a non-null string or the cast throws, while postcode may be missing or
        // null.
        val email = signUpValues["email"] as String
        val postcode = signUpValues["postcode"] as String?

        lifecycleScope.launch {
            // onError answers with the code INVALID_ARGUMENT and the generic error text whatever
            // the failure was, so Flutter cannot tell failures apart.
            viewModel.authManager.sendSignInLinkToEmail(
                email,
                postcode,
                onSuccess = {
                    result.success(null)
                },
                onError = {
                    result.error("INVALID_ARGUMENT", getString(R.string.error_generic), null)
                }
            )
        }
    }
}
