/*
 * Hosts a Flutter sign-in screen and answers its method-channel calls. Depending on the call, it
 * exits, starts Google or Facebook sign-in, or opens the email authentication screen. The auth
 * options manager is registered for Facebook callbacks in onCreate, receives every activity
 * result, and is unregistered in onDestroy. Sign-in outcomes return through the
 * AuthActionsListener methods, which show toasts and open the main activity on success. Each
 * Flutter call goes to viewModel.handleMethod together with a lambda that covers exit, sign-in
 * option and unknown method names.
 */
package com.garmerio.smokefree.auth.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.interactor.AuthActionsListener
import com.garmerio.smokefree.auth.interactor.AuthOptionsManager
import com.garmerio.smokefree.settings.model.SignInOptionType
import com.garmerio.smokefree.tools.extensions.displayMainActivity
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity

import io.flutter.plugin.common.MethodChannel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInFlutterActivity : AppFlutterFragmentActivity(), AuthActionsListener {
    override fun entryPointName(): String = "signInOptionsMain"
    override fun flutterTag(): String = "SignInFlutter"

    private val viewModel: SignInFlutterViewModel by viewModel()
    private val authOptionsManager: AuthOptionsManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is paired with unregisterFacebookCallback in onDestroy, so the
        // listener is only attached while the activity exists.
        authOptionsManager.registerFacebookCallback(true, this)
    }

    override fun onDestroy() {
        authOptionsManager.unregisterFacebookCallback()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the manager, which receives the outcome of any sign-in flow
        // it launched through this activity.
        authOptionsManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun setupMethodCallHandler(): MethodChannel.MethodCallHandler {
        // The context is read before the handler is returned, so the view model already holds it
        // when Flutter asks. It stays null when the launching intent lacks the extra.
        viewModel.authContext = intent.getStringExtra("emailAuthContext")
        Log.v(flutterTag(), "signInContext is ${viewModel.authContext}")
        return MethodChannel.MethodCallHandler { call, result ->
            viewModel.handleMethod(call, result) {
                if (call.method == FlutterSignInAction.GO_TO_EXIT.path) {
                    result.success(null)
                    // The activity replies before finishing, so the pending Flutter call is
                    // answered.
                    finish()
                } else if (call.method == FlutterSignInAction.GO_TO_SIGN_IN_OPTION.path) {
                    // Flutter must send the option as a string. A null or any other type makes
                    // this cast throw.
                    val optionType = call.arguments as String
                    Log.v(flutterTag(), "GO_TO_SOCIAL_SIGN_IN " + optionType)
                    when (optionType) {
                        SignInOptionType.GOOGLE.value -> {
                            connectToGoogle()
                            result.success(null)
                        }
                        SignInOptionType.FACEBOOK.value -> {
                            connectToFacebook()
                            result.success(null)
                        }
                        SignInOptionType.EMAIL.value -> {
                            // The email branch replies inside displayEmailAuthentication and
                            // passes the same auth context on to the next screen.
                            displayEmailAuthentication(result, viewModel.authContext)
                        }
                        else -> {
                            Log.e(flutterTag(), "Unknown option type: $optionType")
                            // An unrecognised option name gets an error reply, while
                            // notImplemented is kept for unknown method names below.
                            result.error("ERROR", "Unknown option type: $optionType", null)
                        }
                    }
                } else {
                    Log.v(flutterTag(), "unknownMethod " + call.method + " ")
                    viewModel.logEvent("unknownMethod ${call.method}")
                    result.notImplemented()
                }
            }
        }
    }

    private fun connectToFacebook() {
        authOptionsManager.connectToFacebookViaActivity(this)
    }

    private fun connectToGoogle() {
        authOptionsManager.connectToGoogleViaActivity(this)
    }

    private fun displayEmailAuthentication(result: MethodChannel.Result, authContext: String?) {
        try {
            // Success is sent before the launch, so a failure caught below is only printed and
            // does not change the reply.
            result.success(null)
            val intent = Intent(this@SignInFlutterActivity, EmailAuthFlutterActivity::class.java)
            intent.putExtra("emailAuthContext", authContext)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun authCancelled() {
        displayMessage(
            getString(R.string.error_auth_cancelled)
        )
    }

    override fun startThirdPartyAuthFlow() {
    }

    override fun displayAuthError(errorMessage: String) {
        displayMessage(errorMessage)
    }

    override fun displayAuthSuccess(name: String?) {
        // The name is shown as a toast when present, then the main activity is opened and this
        // screen closes.
        displayMessage(name)
        displayMainActivity()
        finish()
    }

    private fun displayMessage(message: String?) {
        // Null or empty messages are dropped, so a success without a name shows no toast.
        if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
