/*
 * Hosts a Flutter sign-up flow and answers its platform-channel calls. Each call goes first to the
 * view model's handleMethod; when that falls back, dispatchMethodCall matches call.method against
 * FlutterBrandedSignUpActions paths and replies through the MethodChannel.Result. Slow steps run
 * in lifecycleScope and reply from the view model's success or failure callbacks. When a phone
 * number is submitted successfully, the one-time code goes to the view model, and the code-check
 * call compares against the view model's code. GO_TO_FINISH ends in onAccountCreated, which logs
 * analytics, opens the main screen and closes this activity.
 */
package com.garmerio.smokefree.auth.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.analytics.BrandedSignUpAnalyticsTracker
import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.auth.viewmodel.BrandedSignUpFlutterViewModel
import com.garmerio.smokefree.tools.extensions.launchEmailClient
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrandedSignupFlutterActivity : AppFlutterFragmentActivity() {

    private val analyticsTracker: BrandedSignUpAnalyticsTracker by inject()
    private val externalLinkHandler: ExternalLinkHandler by inject()
    internal val viewModel: BrandedSignUpFlutterViewModel by viewModel()

    companion object {
        // Intent extra key read in getIntentData as a Boolean; an absent extra reads as false.
        const val IS_FROM_CAMPAIGN = "isFromCampaign"
    }

    override fun entryPointName(): String = "brandedSignupMain"

    /**
     * Also the tag for every Log call in this class.
     */
    override fun flutterTag(): String = "BrandedSignup"

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs after super.onCreate, so the intent extra is copied into the view model's
        // isFromCampaign while the activity is being created.
        getIntentData()
    }

    override fun setupMethodCallHandler(): MethodChannel.MethodCallHandler =
        MethodChannel.MethodCallHandler { call, result ->
            handleMethodCall(call, result)
        }

    // The view model gets the call first and falls back to this activity's dispatch
    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        viewModel.handleMethod(call, result) {
            dispatchMethodCall(call, result)
        }
    }

    private fun getIntentData() {
        val isFromCampaign = intent.getBooleanExtra(BrandedSignupFlutterActivity.IS_FROM_CAMPAIGN, false)
        viewModel.isFromCampaign = isFromCampaign
        Log.v(flutterTag(), "isFromCampaign: $isFromCampaign")
    }

    private fun dispatchMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Each branch compares call.method with one action's path string, and the first match
        // handles the call. Names that match nothing reach notImplemented at the end.
        if (call.method == FlutterBrandedSignUpActions.GET_POSTCODE.path) {
            Log.v(flutterTag(), "GET_POSTCODE")
            result.success(viewModel.getPostcode())
        } else if (call.method == FlutterBrandedSignUpActions.GET_BRANDED_SIGNUP_CONFIG.path) {
            Log.v(flutterTag(), "GET_BRANDED_SIGNUP_CONFIG")
            viewModel.getBrandedSignUpConfig()?.let { config ->
                Log.v(flutterTag(), "GET_BRANDED_SIGNUP_CONFIG config: $config")
                result.success(config)
            } ?: run {
                // When there is no config, Dart gets a NO_CONFIG error whose message is the
                // localized error title, not a detail.
                result.error("NO_CONFIG", getString(R.string.error_title), null)
            }
        } else if (call.method == FlutterBrandedSignUpActions.SUBMIT_ONE_TIME_CODE.path) {
            // arguments<String>() may return null. Null and blank codes both reply
            // INVALID_ARGUMENT without touching the view model.
            val oneTimeCode = call.arguments<String>()
            Log.v(flutterTag(), "SUBMIT_ONE_TIME_CODE")
            if (!oneTimeCode.isNullOrBlank()) {
                // Exact string equality with the view model's code, with no trimming. For example,
                // "1234" against "1234" succeeds, while "1234 " fails with INVALID_CODE.
                if (viewModel.getOneTimeCode() == oneTimeCode) {
                    result.success(null)
                } else {
                    result.error("INVALID_CODE", "The provided code does not match the expected code", null)
                }
            } else {
                result.error("INVALID_ARGUMENT", "oneTimeCode is required", null)
            }
        } else if (call.method == FlutterBrandedSignUpActions.SUBMIT_PHONE_NUMBER.path) {
            val phoneNumber = call.arguments<String>()
            Log.v(flutterTag(), "SUBMIT_PHONE_NUMBER with $phoneNumber")
            if (!phoneNumber.isNullOrBlank()) {
                // The reply waits on the coroutine. Only the success callback calls setOneTimeCode
                // and storePhoneNumber.
                lifecycleScope.launch {
                    viewModel.submitPhoneNumber(
                        phoneNumber,
                        { oneTimeCode ->
                            viewModel.setOneTimeCode(oneTimeCode)
                            viewModel.storePhoneNumber(phoneNumber)
                            result.success(null)
                        },
                        { message ->
                            result.error("PHONE_NUMBER", message, null)
                        }
                    )
                }
            } else {
                result.error("INVALID_ARGUMENT", "phoneNumber is required", null)
            }
        } else if (call.method == FlutterBrandedSignUpActions.RESEND_ONE_TIME_CODE.path) {
            Log.v(flutterTag(), "RESEND_ONE_TIME_CODE")
            // No arguments are read, and the result is answered from whichever callback the view
            // model invokes.
            lifecycleScope.launch {
                viewModel.resendOneTimeCode(
                    { result.success(null) },
                    { message ->
                        result.error("RESEND_ONE_TIME_CODE_FAILED", message, null)
                    }
                )
            }
        } else if (call.method == FlutterBrandedSignUpActions.SUBMIT_BRANDED_SIGNUP_DATA.path) {
            Log.v(flutterTag(), "SUBMIT_BRANDED_SIGNUP_DATA")
            // The as? check only confirms that the arguments are a Map. Key and value types go
            // unchecked because of generic erasure, and a non-map becomes null.
            val data = call.arguments as? Map<String, Any>
            if (data == null) {
                result.error("INVALID_ARGUMENT", "arguments are required", null)
            } else {
                lifecycleScope.launch {
                    viewModel.launchSubmitBrandedSignupData(
                        data,
                        {
                            result.success(null)
                        },
                        { error ->
                            onAccountError(error, result)
                        }
                    )
                }
            }
        } else if (call.method == FlutterBrandedSignUpActions.GO_TO_EXIT.path) {
            Log.v(flutterTag(), "GO_TO_EXIT")
            // Replies before finish(), so the Dart call completes before the activity starts
            // closing.
            result.success(null)
            finish()
        } else if (call.method == FlutterBrandedSignUpActions.GET_EMAIL.path) {
            Log.v(flutterTag(), "GET_EMAIL")
            // Any exception from getCurrentEmail becomes a GET_EMAIL_FAILED error carrying the
            // exception's message.
            try {
                val email = viewModel.getCurrentEmail()
                Log.v(flutterTag(), "GET_EMAIL email: $email")
                result.success(email)
            } catch (e: Exception) {
                result.error("GET_EMAIL_FAILED", e.message, null)
            }
        } else if (call.method == FlutterBrandedSignUpActions.GO_TO_LINK.path) {
            val link = call.arguments<String>()
            // A null link is ignored, but the call still replies success.
            link?.let {
                externalLinkHandler.openLinkNoWarning(this, it)
            }
            result.success(null)
        } else if (call.method == FlutterBrandedSignUpActions.GO_TO_FINISH.path) {
            Log.v(flutterTag(), "GO_TO_FINISH")
            lifecycleScope.launch {
                // Success goes through onAccountCreated and failure through onAccountError, and
                // both receive this same result.
                viewModel.signInAndFinish(
                    { onAccountCreated(result) },
                    { error -> onAccountError(error, result) }
                )
            }
        } else {
            // Unknown names are logged through the view model before notImplemented.
            viewModel.logEvent("unknownMethod ${call.method}")
            result.notImplemented()
        }
    }

    /**
     * Works in this order: answers the Dart call, logs success analytics only when configId is
     * non-null, lets the view model finish, starts the main screen, then closes this activity.
     */
    internal fun onAccountCreated(result: MethodChannel.Result) {
        result.success(null)
        viewModel.configId()?.let { configId ->
            analyticsTracker.logBrandedSignupSuccessFor(configId)
        }
        viewModel.onFinish()
        displayMainActivity()
        finish()
    }

    private fun displayMainActivity() {
        try {
            // Targets the main activity by a class-name string. If starting it throws, the stack
            // trace is printed and onAccountCreated still calls finish().
            val intent = Intent().setClassName(this, "com.garmerio.smokefree.ui.main.MainActivity").apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The dialog falls back to the localized error title when the message is null. The channel
     * error instead passes the raw, possibly null, message, with the code converted to a string.
     */
    internal fun onAccountError(error: SignUpError?, result: MethodChannel.Result) {
        error?.let { e ->
            val message = e.message ?: getString(R.string.error_title)
            displayPageErrorDialog(message)
            result.error(
                e.code.toString(),
                e.message,
                null
            )
        }
    }

    private fun displayPageErrorDialog(message: String) {
        MaterialAlertDialogBuilder(this).apply {
            setTitle(R.string.dialog_error_title)
            setMessage(message)
            // Contact us opens an email client and OK only dismisses. Cancel clears the code
            // sign-up link in the view model and closes the activity.
            setPositiveButton(R.string.button_contact_us) { _, _ ->
                this@BrandedSignupFlutterActivity.launchEmailClient()
            }
            setNeutralButton(R.string.button_ok, null)
            setNegativeButton(R.string.button_cancel) { _, _ ->
                viewModel.clearCodeSignUpLink()
                finish()
            }
            show()
        }
    }
}
