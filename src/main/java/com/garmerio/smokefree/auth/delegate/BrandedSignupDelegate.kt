/*
 * Starts branded signup from a Fragment or Activity by handing off to the navigator's own
 * extension functions. The proceed calls also log the start event and ask the interactor whether
 * phone verification is needed. These extensions are members, so callers need this delegate in
 * scope as a receiver.
 */
package com.garmerio.smokefree.auth.delegate

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garmerio.smokefree.auth.analytics.BrandedSignUpAnalyticsTracker
import com.garmerio.smokefree.auth.interactor.BrandedSignUpInteractorInterface
import com.garmerio.smokefree.auth.navigation.BrandedSignUpNavigator

class BrandedSignupDelegate(
    private val brandedSignUpInteractor: BrandedSignUpInteractorInterface,
    private val brandedSignUpAnalyticsTracker: BrandedSignUpAnalyticsTracker,
    private val brandedSignUpNavigator: BrandedSignUpNavigator
) {

    fun Fragment.navigateToBrandedSignup(shouldReplace: Boolean) {
        with(brandedSignUpNavigator) { navigateToBrandedSignup(shouldReplace) }
    }

    fun Activity.navigateToBrandedSignup(shouldReplace: Boolean) {
        with(brandedSignUpNavigator) { navigateToBrandedSignup(shouldReplace) }
    }

    /**
     * Logs the start before querying the interactor, and passes the verification flag after
     * shouldReplace.
     */
    fun Fragment.proceedToVerificationOrSignUp(shouldReplace: Boolean = false) {
        brandedSignUpAnalyticsTracker.logBrandedSignupStart()
        with(brandedSignUpNavigator) {
            proceedToVerificationOrSignUp(shouldReplace, brandedSignUpInteractor.requiresPhoneNumberVerification())
        }
    }

    /**
     * Unlike the Fragment path, this queries the interactor before logging. The flag goes first,
     * followed by the caller's FragmentManager and Context.
     */
    fun Activity.proceedsToVerificationOrSignUp(fragmentManager: FragmentManager, context : Context) {
        val requiresPhoneNumberVerification = brandedSignUpInteractor.requiresPhoneNumberVerification()
        brandedSignUpAnalyticsTracker.logBrandedSignupStart()
        with(brandedSignUpNavigator) {
            proceedToVerificationOrSignUp(requiresPhoneNumberVerification, fragmentManager, context)
        }
    }
}
