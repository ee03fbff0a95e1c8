/*
 * Runs the redemption step of a DiGA code after the user arrives from an email verification link,
 * then shows success or error UI. Work starts in onViewCreated on the IO dispatcher. There it
 * checks the registration status, the email token and then the code redemption, in that order,
 * through the activity-shared view model. Each outcome switches to the Main dispatcher to change
 * views. Success and the already-completed case both end in returnToSplash.
 */
package com.garmerio.smokefree.diga.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.diga.interfaces.CodeCheckSuccessDelegate
import com.garmerio.smokefree.diga.interfaces.CodeRedeemCompletionDelegate
import com.garmerio.smokefree.diga.viewmodel.DiGAAccountViewModel
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.android.synthetic.main.fragment_verify_email_error.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DiGAEmailVerificationFragment : MainFragment(R.layout.fragment_verify_email_error) {

    /**
     * sharedViewModel scopes the view model to the host activity, so registration state is shared
     * with other screens of the flow.
     */
    private val viewModel by sharedViewModel<DiGAAccountViewModel>()
    private val sharedPreferences: RepositorySharedPreferences by inject()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch(Dispatchers.IO) {
            // A registration that is already completed skips the token check and redemption
            // entirely and goes straight back to the splash screen.
            if (viewModel.getRegistrationStatus()?.completed == true) {
                lifecycleScope.launch(Dispatchers.Main) {
                    returnToSplash()
                }
                return@launch
            }
            // The token is checked before redeeming, so an invalid token shows the generic error
            // text and no redemption is attempted.
            if (!viewModel.verifyEmailTokenIsValid()) {
                verificationFailure(null)
                return@launch
            }
            // An error string takes priority over the flag: a result of (true, "msg") still shows
            // the failure screen with "msg"; only (true, null) counts as success.
            val (success, error) = viewModel.redeemDiGACode()
            if (error != null) {
                verificationFailure(error)
                return@launch
            }
            if (success) {
                verificationSuccessful()
            } else {
                verificationFailure(null)
            }
        }
    }

    private fun verificationSuccessful() {
        doSilently {
            analyticsTracker.logSuccess()
        }
        // View changes are posted to the Main dispatcher because this method is called from the IO
        // coroutine.
        lifecycleScope.launch(Dispatchers.Main) {
            view!!.redeem_progress.visibility = View.GONE
            // Closing the success dialog ends the flow through returnToSplash.
            val bottomDialog = DiGACodeRedeemSuccessBottomDialog(object : CodeRedeemCompletionDelegate {
                override fun onComplete() {
                    returnToSplash()
                }

            })
            bottomDialog.show(childFragmentManager, getString(R.string.fragment_tag_registration_flow))
        }
    }
    private fun verificationFailure(errorString: String?) {
        doSilently {
            analyticsTracker.logRedeemError()
        }
        // The status is reverted before the error views are shown, and this call runs on the
        // caller's thread, which is IO when called from onViewCreated.
        viewModel.revertStatus()
        lifecycleScope.launch(Dispatchers.Main) {
            view!!.redeem_progress.visibility = View.GONE
            view!!.error_image.visibility = View.VISIBLE
            view!!.diga_redeem_error_title.visibility = View.VISIBLE
            view!!.diga_redeem_error_retry.visibility = View.VISIBLE
            view!!.diga_redeem_error_contact_group.visibility = View.VISIBLE
            view!!.diga_redeem_error_body.visibility = View.VISIBLE
            // Shows the error text from redemption when one is given, otherwise the default error
            // content.
            if (errorString != null) {
                view!!.diga_redeem_error_body.text = errorString
            } else {
                view!!.diga_redeem_error_body.text = getString(R.string.diga_redeem_error_content)
            }
            view!!.diga_redeem_error_retry.setOnClickListener {
                // Retry restarts the flow: after the code check succeeds, the email verification
                // dialog is shown.
                val bottomDialog = DiGACodeRedeemBottomDialog(object : CodeCheckSuccessDelegate {
                    override fun onSuccess() {
                        DiGAVerifyEmailBottomDialog().show(childFragmentManager, getString(R.string.fragment_tag_verify_email_bottom_dialog))
                    }

                })
                bottomDialog.show(childFragmentManager, getString(R.string.fragment_tag_diga_redeem_code_bottom_dialog))
            }
            view!!.diga_redeem_error_contact.setOnClickListener {
                navigateTo(DiGAEmailVerificationFragmentDirections.feedbackFragment())
            }

        }
    }

    /**
     * Resets the stored sign-up code and the deeplink flag before navigating, so the splash screen
     * does not treat the app as opened from the verification email again.
     */
    fun returnToSplash() {
        sharedPreferences.setSignUpCode("")
        sharedPreferences.openedFromVerificationEmailDeeplink = false
        navigateTo(DiGAEmailVerificationFragmentDirections.splashFragment())
    }
}
