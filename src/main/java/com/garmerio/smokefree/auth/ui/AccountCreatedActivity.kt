/*
 * Hosts a Flutter screen and answers its method-channel calls about continuing on the free path or
 * moving to branded sign up. Each incoming call goes first to the view model's handleMethod, with
 * routeMethod handed along as the fallback that matches the method name. The eligibility check
 * stores a message that the later continue-pro call shows in a dialog before the branded flow
 * starts, so those two calls share the message field. Continuing free clears the just-created
 * flag, hides offers and erases the saved postcode, answers Flutter, then opens the main activity
 * and closes this one.
 */
package com.garmerio.smokefree.auth.ui

import android.os.Bundle
import android.util.Log
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.delegate.BrandedSignupDelegate
import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.tools.extensions.displayMainActivity
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Flutter screen shown after sign up. From here the user either continues for free
 * or heads to the branded sign up flow.
 */

class AccountCreatedActivity : AppFlutterFragmentActivity() {
    /**
     * Set only by a successful eligibility check; while it is null or empty, the continue-pro call
     * skips the dialog and proceeds directly.
     */
    private var message: String? = null

    private val viewModel by viewModel<AccountCreationViewModel>()
    private val sharedPreferences by inject<RepositorySharedPreferences>()
    private val brandedSignupDelegate by inject<BrandedSignupDelegate>()

    override fun flutterTag(): String  = "AccountCreatedFlutter"
    override fun entryPointName(): String = "accountCreatedMain"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers verification result handling on every creation; when it fires, the delegate is
        // asked to navigate to branded sign up with true.
        setResultForVerification()
    }

    private fun clearAccountCreatedFlag() {
        sharedPreferences.setAccountJustCreated(false)
    }

    /*
     * Moves to the main activity and closes this flutter activity
     */

    private fun closeFlutterAndReload(methodResult: MethodChannel.Result) {
        // Flutter's pending call is answered before the main activity opens and this one finishes,
        // so the reply is not left outstanding.
        methodResult.success(null)
        displayMainActivity()
        finish()
    }

    private fun headToBrandedSignUp(methodResult: MethodChannel.Result) {
        // Flutter gets its reply at once. A non-empty message from the eligibility check then
        // shows a non-cancelable dialog, and only its OK button proceeds; a null or empty message
        // goes straight on.
        methodResult.success(null)
        message?.let {
            if (it.isNotEmpty()) {
                MaterialAlertDialogBuilder(this).apply {
                    setMessage(message)
                    setCancelable(false)
                    setPositiveButton(R.string.ok_cta) { _, _ ->
                        proceedToBrandedSignUp()
                    }
                    show()
                }
            } else {
                proceedToBrandedSignUp()
            }
        } ?: run {
            proceedToBrandedSignUp()
        }
    }

    private fun proceedToBrandedSignUp() {
        with(brandedSignupDelegate) { proceedsToVerificationOrSignUp(supportFragmentManager, this@AccountCreatedActivity) }
    }

    private fun setResultForVerification() {
        VerificationHelper.setupResultForVerification(supportFragmentManager, this, this) {
            with(brandedSignupDelegate) { navigateToBrandedSignup(true) }
        }
    }

    override fun setupMethodCallHandler() = MethodChannel.MethodCallHandler { methodCall, methodResult ->
        this.handleMethodCall(methodCall, methodResult)
    }

    private fun handleMethodCall(methodCall: MethodCall, methodResult: MethodChannel.Result) {
        viewModel.handleMethod(methodCall, methodResult) {
            this.routeMethod(methodCall, methodResult)
        }
    }

    private fun routeMethod(methodCall: MethodCall, methodResult: MethodChannel.Result) {
        when (methodCall.method) {
            FlutterEligibilityAction.IS_UK_PRO_ELIGIBLE.path -> {
                // Replies true on success and keeps the returned text in message. An error object
                // gives false, while a null error, as when no postcode is saved, gives null.
                viewModel.validatePostCode(
                    doOnSuccess = { s ->
                        message = s
                        methodResult.success(true)
                    },
                    doOnError = { e: SignUpError? ->
                        val result = if (e != null) false else null
                        methodResult.success(result)
                    }
                )
            }
            FlutterEligibilityAction.SUBMIT_CONTINUE_FREE.path -> {
                submitContinueWithFree(methodResult)
            }
            FlutterEligibilityAction.SUBMIT_CONTINUE_PRO.path -> {
                headToBrandedSignUp(methodResult)
            }
            else -> {
                // Unknown method names are logged and reported as not implemented.
                Log.v(flutterTag(), "unknownMethod " + methodCall.method + " ")
                methodResult.notImplemented()
            }
        }
    }

    private fun submitContinueWithFree(methodResult: MethodChannel.Result) {
        // The flag and view model state are cleared before closeFlutterAndReload finishes the
        // activity.
        clearAccountCreatedFlag()
        viewModel.proceedForUser()
        closeFlutterAndReload(methodResult)
    }
}
