/*
 * Runs the Flutter landing screen from entry point landingMain and turns its method-channel calls
 * into navigation. Each call goes, with its result and a dispatch lambda, to the onboarding view
 * model's handleMethod. The sign-in action opens SignInFlutterActivity with emailAuthContext set
 * to sign_in and keeps this screen. The get-started action opens EmailAuthFlutterActivity with
 * create_account and then finishes this screen. Unknown method names are logged to Logcat and
 * through logEvent, then answered with notImplemented.
 */
package com.garmerio.smokefree.auth.ui

import android.content.Intent
import android.util.Log
import com.garmerio.smokefree.onboarding.viewmodel.OnboardingViewModel
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LandingPageFlutterActivity: AppFlutterFragmentActivity() {
    override fun flutterTag(): String {
        return "LandingPageFlutter"
    }

    override fun entryPointName(): String {
        return "landingMain"
    }

    private val viewModel by viewModel<OnboardingViewModel>()

    override fun setupMethodCallHandler(): MethodChannel.MethodCallHandler {
        return MethodChannel.MethodCallHandler { call, result ->
            handleMethodCall(this, call, result)
        }
    }

    private fun handleMethodCall(activity: LandingPageFlutterActivity, call: MethodCall, result: MethodChannel.Result) {
        activity.viewModel.handleMethod(call, result) {
            dispatchMethodCall(call, activity, result)
        }
    }

    private fun dispatchMethodCall(call: MethodCall,
                                   activity: LandingPageFlutterActivity,
                                   result: MethodChannel.Result) {
        when(call.method) {
            FlutterLandingPageAction.GO_TO_SIGN_IN_OPTIONS.path -> activity.displaySignIn(result)
            FlutterLandingPageAction.SUBMIT_GET_STARTED.path -> {
                activity.displayEmailAuthentication(result)
                // Finishing after starting the email screen means Back does not return here,
                // unlike the sign-in branch.
                activity.finish()
            }
            else -> {
                Log.v(flutterTag(), "unknownMethod ${call.method} ")
                activity.viewModel.logEvent("unknownMethod ${call.method}")
                result.notImplemented()
            }
        }
    }

    private fun displaySignIn(result: MethodChannel.Result) {
        try {
            // Flutter is answered before the launch, so if startActivity throws, the error is only
            // printed and the caller has already seen success.
            result.success(null)
            val intent = Intent(this, SignInFlutterActivity::class.java)
            intent.putExtra("emailAuthContext", "sign_in")
            // Opens the new screen without a transition animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        } catch (e: Exception) {
            // couldnt launch the sign in screen
            e.printStackTrace()
        }
    }

    private fun displayEmailAuthentication(result: MethodChannel.Result) {
        try {
            result.success(null)
            val intent = Intent(this, EmailAuthFlutterActivity::class.java)
            // EmailAuthFlutterActivity reads this key and value into its view model's authContext.
            intent.putExtra("emailAuthContext", "create_account")
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        } catch (e: Exception) {
            // couldnt launch the email authentication screen
            e.printStackTrace()
        }
    }
}
