/*
 * Connects a Flutter manage-account screen to native sign-in linking. Each channel call goes to
 * the view model's handleMethod, with handleMethodCall passed as a trailing lambda that routes by
 * method name to config loading, linking, unlinking, logout or exit. Google and Facebook linking
 * is handed to AuthOptionsManager, which this activity serves as AuthActionsListener and forwards
 * activity results to. Unlinking goes through the view model with success and error callbacks.
 * After a successful link or unlink, the activity invokes REFRESH_MANAGE_ACCOUNT_CONFIG on the
 * channel so the Flutter side reloads. The Facebook callback is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.garmerio.smokefree.settings.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.interactor.AuthActionsListener
import com.garmerio.smokefree.auth.interactor.AuthOptionsManager
import com.garmerio.smokefree.auth.ui.EmailAuthFlutterActivity
import com.garmerio.smokefree.auth.viewmodel.AuthOptionsViewModel
import com.garmerio.smokefree.settings.model.SignInOptionType
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Flutter Fragment Activity for managing sign-in options.
 *
 * This activity uses Flutter UI for managing login providers (Google, Facebook, Email),
 * including linking and unlinking accounts.
 */
class SignInOptionsFlutterActivity : AppFlutterFragmentActivity(), AuthActionsListener {
    private val authOptionsViewModel: AuthOptionsViewModel by viewModel()
    private val authOptionsManager: AuthOptionsManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers with isProviderForLogin = false and this activity as the AuthActionsListener,
        // before any Flutter call can start a Facebook link.
        authOptionsManager.registerFacebookCallback(isProviderForLogin = false, authActionsListener = this)
    }

    override fun onDestroy() {
        // Undoes the onCreate registration before super.onDestroy runs.
        authOptionsManager.unregisterFacebookCallback()
        super.onDestroy()
    }

    override fun entryPointName(): String = "manageAccountMain"

    /**
     * Also serves as the log tag for every branch of handleMethodCall.
     */
    override fun flutterTag(): String = "SignInOptionsFlutter"

    override fun setupMethodCallHandler(): MethodChannel.MethodCallHandler {
        // Captures the activity so the handler lambda reaches its members explicitly.
        val activity = this
        return MethodChannel.MethodCallHandler { call, result ->
            activity.authOptionsViewModel.handleMethod(call, result) {
                handleMethodCall(call, activity, result)
            }
        }
    }

    /**
     * Handle Flutter method calls for sign-in options actions.
     */
    private fun handleMethodCall(
        call: MethodCall,
        activity: SignInOptionsFlutterActivity,
        result: MethodChannel.Result
    ) {
        when (call.method) {
            FlutterSignInOptionsAction.GET_MANAGE_ACCOUNT_CONFIG.path -> {
                Log.v(activity.flutterTag(), "GET_MANAGE_ACCOUNT_CONFIG")
                // Any exception while building the config becomes a Flutter error with code
                // "ERROR" instead of escaping the handler.
                try {
                    val config = activity.authOptionsViewModel.getManageAccountConfigJson()
                    Log.v(activity.flutterTag(), "Manage account config: $config")
                    result.success(config)
                } catch (e: Exception) {
                    Log.e(activity.flutterTag(), "Error in GET_MANAGE_ACCOUNT_CONFIG", e)
                    result.error("ERROR", "Failed to get manage account config", null)
                }
            }

            FlutterSignInOptionsAction.CONNECT_SIGN_IN_OPTION.path -> {
                Log.v(activity.flutterTag(), "GO_TO_MANAGE_SIGN_IN_OPTION: ${call.arguments}")
                // A null or non-String argument becomes null, so it falls to the else branch and
                // reports "Unknown option type: null".
                val option = call.arguments as? String
                when (option) {
                    SignInOptionType.EMAIL.value -> {
                        // With no email info yet, the email linking screen is launched and answers
                        // Flutter itself. With an existing one, the call just succeeds with null.
                        if (activity.authOptionsViewModel.getEmailInfo() == null) {
                            activity.displayEmailAuthentication(result)
                        } else {
                            result.success(null)
                        }
                    }
                    SignInOptionType.GOOGLE.value -> {
                        // Unlike email, the reply is always success(null) at once. The link
                        // outcome arrives later through the listener callbacks, not through this
                        // result.
                        if (activity.authOptionsViewModel.getGoogleInfo() == null) {
                            activity.connectToGoogle()
                        }
                        result.success(null)
                    }
                    SignInOptionType.FACEBOOK.value -> {
                        if (activity.authOptionsViewModel.getFacebookInfo() == null) {
                            activity.connectToFacebook()
                        }
                        result.success(null)
                    }
                    else -> {
                        Log.e(activity.flutterTag(), "Unknown option type: $option")
                        result.error("ERROR", "Unknown option type: $option", null)
                    }
                }
            }

            FlutterSignInOptionsAction.DISCONNECT_SIGN_IN_OPTION.path -> {
                Log.v(activity.flutterTag(), "DISCONNECT_SIGN_IN_OPTION: ${call.arguments}")
                val option = call.arguments as? String
                when (option) {
                    SignInOptionType.EMAIL.value -> {
                        // Each provider branch passes its own provider id string. On success it
                        // replies true and then asks Flutter to refresh. On error it forwards the
                        // message to the matching failure helper.
                        activity.authOptionsViewModel.unlinkProvider(
                            "password",
                            doOnSuccess = {
                                result.success(true)
                                activity.channel.invokeMethod(
                                    FlutterSignInOptionsCallable.REFRESH_MANAGE_ACCOUNT_CONFIG.path,
                                    null
                                )
                            },
                            doOnError = {
                                activity.unlinkEmailFailed(result, it)
                            }
                        )
                    }
                    SignInOptionType.GOOGLE.value -> {
                        activity.authOptionsViewModel.unlinkProvider(
                            "google.com",
                            doOnSuccess = {
                                result.success(true)
                                activity.channel.invokeMethod(
                                    FlutterSignInOptionsCallable.REFRESH_MANAGE_ACCOUNT_CONFIG.path,
                                    null
                                )
                            },
                            doOnError = {
                                activity.unlinkGoogleFailed(result, it)
                            }
                        )
                    }
                    SignInOptionType.FACEBOOK.value -> {
                        activity.authOptionsViewModel.unlinkProvider(
                            "facebook.com",
                            doOnSuccess = {
                                result.success(true)
                                // Update Flutter UI when unlinking succeeds
                                activity.channel.invokeMethod(
                                    FlutterSignInOptionsCallable.REFRESH_MANAGE_ACCOUNT_CONFIG.path,
                                    null
                                )
                            },
                            doOnError = {
                                activity.unlinkFacebookFailed(result, it)
                            }
                        )
                    }
                    else -> {
                        // Reached by any string other than the three SignInOptionType values,
                        // including null.
                        Log.e(activity.flutterTag(), "Unknown option type: $option")
                        result.error("ERROR", "Unknown option type: $option", null)
                    }
                }
            }

            FlutterSignInOptionsAction.GO_TO_LOG_OUT.path -> {
                Log.v(activity.flutterTag(), "GO_TO_LOG_OUT")
                // The caller reads extra_logout from this result. setResult has to run before
                // finish for the caller to receive it.
                val intent = Intent().apply {
                    putExtra("extra_logout", true)
                }
                activity.setResult(RESULT_OK, intent)
                // Flutter is answered before finish so the pending call is not left without a
                // reply.
                result.success(true)
                activity.finish()
            }

            FlutterSignInOptionsAction.GO_TO_EXIT.path -> {
                // Closes the screen with no result set, unlike GO_TO_LOG_OUT.
                result.success(null)
                activity.finish()
            }

            else -> {
                // Names not matched above get notImplemented, so the Dart side sees a
                // missing-method response.
                Log.v(activity.flutterTag(), "unknownMethod ${call.method} ")
                result.notImplemented()
            }
        }
    }

    /**
     * A null or empty message shows no toast, but the refresh is still sent so Flutter redraws the
     * linked providers.
     */
    override fun displayAuthSuccess(actionStringRes: String?) {
        displayMessage(actionStringRes)
        channel.invokeMethod(
            FlutterSignInOptionsCallable.REFRESH_MANAGE_ACCOUNT_CONFIG.path,
            null
        )
    }

    /**
     * Errors only show a toast and send no refresh, so Flutter keeps its previous config.
     */
    override fun displayAuthError(errorMessage: String) = displayMessage(errorMessage)

    /**
     * A cancellation shows the fixed cancelled string, with no refresh.
     */
    override fun authCancelled() = displayMessage(getString(R.string.auth_error_cancelled))

    override fun startThirdPartyAuthFlow() {
        // no-op
    }

    private fun connectToGoogle() {
        // Starts the flow from this activity, so its result comes back through onActivityResult.
        authOptionsManager.connectToGoogleViaActivity(this)
    }

    private fun connectToFacebook() {
        authOptionsManager.connectToFacebookViaActivity(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded after super, whatever the request code, so the manager's flows
        // started here receive their outcomes.
        authOptionsManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Does nothing when the message is null or empty.
     */
    private fun displayMessage(string: String?) {
        string?.let {
            if (it.isNotEmpty()) {
                Toast.makeText(
                    this,
                    it,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Launch email authentication flow in linking mode
     */
    private fun displayEmailAuthentication(result: MethodChannel.Result) {
        try {
            //result.success returns immediately, without waiting for the activity to start
            result.success(null)
            // Launch EmailAuthFlutterActivity for linking email account
            val intent = Intent(this, EmailAuthFlutterActivity::class.java).apply {
                // Pass context so email activity knows it's linking mode
                putExtra("emailAuthContext", "link_account")
                // The email screen opens without a transition animation.
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            startActivity(intent)

        } catch (e: Exception) {
            result.error("ERROR", "Failed to start EmailAuthFlutterActivity", e)
            e.printStackTrace()
        }
    }

    private fun unlinkEmailFailed(result: MethodChannel.Result, errorMessage: String?) {
        // Passes the view model's message, possibly null, as the error details. All three unlink
        // helpers share the code "ERROR", so Flutter tells them apart only by the message text.
        result.error("ERROR", "Failed to unlink email provider", errorMessage)
    }

    private fun unlinkGoogleFailed(result: MethodChannel.Result, errorMessage: String?) {
        result.error("ERROR", "Failed to unlink google provider", errorMessage)
    }

    private fun unlinkFacebookFailed(result: MethodChannel.Result, errorMessage: String?) {
        // Same shape as the email and Google helpers, differing only in the message.
        result.error("ERROR", "Failed to unlink facebook provider", errorMessage)
    }
}
