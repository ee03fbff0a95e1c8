/*
 * Drives a native sign-up form by passing calls and callbacks to the interactor. Account creation
 * and phone verification run on the injected dispatcher inside viewModelScope. The phone number
 * and UTM params live in shared preferences, and clearsSignUpLinkAndParams wipes them along with
 * the sign-up link flags.
 */
package com.garmerio.smokefree.auth.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garmerio.smokefree.auth.interactor.BrandedSignUpInteractorInterface
import com.garmerio.smokefree.auth.ui.model.Answer
import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.data.local.RepositorySharedPreferences

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class BrandedSignUpViewModel(
    private val brandedSignUpInteractor: BrandedSignUpInteractorInterface,
    private val sharedPreferences: RepositorySharedPreferences,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * UTM params are read inside the coroutine, so they reflect what is stored when it runs;
     * results come back only through the callbacks.
     */
    fun createAccountWith(
        email: String,
        password: String,
        code: String,
        answers: List<Answer>,
        doOnSuccess: () -> Unit,
        doOnError: (error: SignUpError) -> Unit,
        isFromCampaign: Boolean,
    ) {
        // Uses the injected dispatcher rather than a fixed one, so it can be swapped out; clearing
        // the ViewModel cancels the call.
        viewModelScope.launch(dispatcher) {
            brandedSignUpInteractor.createAccountAndThenSignInWith(
                email,
                password,
                code,
                answers,
                sharedPreferences.getUtmParams(),
                doOnSuccess,
                doOnError,
                isFromCampaign,
            )
        }
    }

    fun logBrandedSignUpFormViewEvent(formView: Boolean) {
        brandedSignUpInteractor.logBrandedSignUpFormEvent(formView)
    }

    fun storePhoneNumber(phoneNumber: String) {
        sharedPreferences.phoneNumber = phoneNumber
    }

    fun shouldSignUpWithEmailAndPassword(): Boolean {
        return brandedSignUpInteractor.shouldSignUpWithEmail()
    }

    /**
     * Returns null when no number is stored or after clearsSignUpLinkAndParams.
     */
    fun verifiedNumberFilled(): String? {
        return sharedPreferences.phoneNumber
    }

    fun verifyPhoneNumber(
        number: String,
        doOnSuccess: (verificationId: String) -> Unit,
        doOnError: (error: String?) -> Unit,
    ) {
        viewModelScope.launch(dispatcher) {
            brandedSignUpInteractor.verifyPhoneNumber(
                number,
                doOnSuccess,
                doOnError,
            )
        }
    }

    fun clearsSignUpLinkAndParams() {
        sharedPreferences.setAccountJustCreated(false)
        clearCodeSignUpLink()
        sharedPreferences.phoneNumber = null
        // Replaces the stored UTM params with an empty map, so later calls to createAccountWith
        // send none.
        sharedPreferences.setUtmParams(
            mapOf(),
        )
    }

    fun clearCodeSignUpLink() {
        // Also resets upsell eligibility, saved at once.
        sharedPreferences.setHasEnteredAppViaSignUpCodeLink(false)
        sharedPreferences.setSignUpCode(null)
        sharedPreferences.saveImmediately("is_eligible_for_upsell", false)
    }
}
