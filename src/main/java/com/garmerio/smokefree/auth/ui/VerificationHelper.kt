/*
 * Coordinates a two-step phone check shown as dialogs on a fragment's child FragmentManager.
 * checkVerificationStatus either shows PhoneNumberVerificationFragment or runs the skip callback.
 * setupResultForVerification registers listeners on the same manager that chain the steps: a
 * result under the verification key opens OneTimeCodeFragment, and a result under the one-time key
 * reports success. The listeners should be registered before results are set, and they are only
 * delivered while lifecycleOwner is at least STARTED.
 */
package com.garmerio.smokefree.auth.ui

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.garmerio.smokefree.R

object VerificationHelper {
    private const val VERIFICATION_KEY = "ONBOARDING_VERIFICATION"
    private const val VERIFICATION_RESULT = "VERIFICATION_RESULT"
    private const val ONE_TIME_KEY = "ONE_TIME_KEY"

    fun checkVerificationStatus(
        shouldVerify: Boolean,
        childFragmentManager: FragmentManager,
        context: Context,
        delegate: PhoneVerificationResultDelegate? = null,
        onSkipVerification: () -> Unit
    ) {
        if (shouldVerify) {
            val verificationFragment = PhoneNumberVerificationFragment(delegate)

            verificationFragment.show(
                childFragmentManager,
                context.getString(R.string.label_verify_phone)
            )
        } else {
            onSkipVerification()
        }
    }

    fun setupResultForVerification(
        childFragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        context: Context,
        onCheckSuccessful: () -> Unit
    ) {
        // A missing VERIFICATION_RESULT string shows nothing; registering again for this key
        // replaces the earlier listener.
        childFragmentManager.setFragmentResultListener(
            VERIFICATION_KEY,
            lifecycleOwner
        ) { _, result ->
            result.getString(VERIFICATION_RESULT)?.let { verificationResult ->
                val codeFragment = OneTimeCodeFragment(verificationResult)
                codeFragment.show(
                    childFragmentManager,
                    context.getString(R.string.label_verification)
                )
            }
        }

        // The bundle is ignored, so any result under this key counts as success.
        childFragmentManager.setFragmentResultListener(ONE_TIME_KEY, lifecycleOwner) { _, _ ->
            onCheckSuccessful()
        }
    }
}
