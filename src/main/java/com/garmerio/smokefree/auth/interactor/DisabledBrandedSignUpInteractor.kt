/*
 * Provides a BrandedSignUpInteractorInterface whose operations do nothing. Every suspend method
 * returns immediately without invoking any of its callbacks, and the logging methods are empty.
 * The queries report no email sign-up, no current email and no phone verification. A caller that
 * waits on a callback from this class receives neither success nor error.
 */
package com.garmerio.smokefree.auth.interactor

import com.garmerio.smokefree.auth.ui.model.Answer
import com.garmerio.smokefree.auth.ui.model.BaseAnswer
import com.garmerio.smokefree.auth.ui.model.SignUpError

class DisabledBrandedSignUpInteractor : BrandedSignUpInteractorInterface {
    /**
     * Neither onValidCode nor onInvalidCode is invoked, whatever code or contract flag is passed.
     */
    override suspend fun validateCode(
        signUpCode: String,
        onValidCode: (String?) -> Unit,
        onInvalidCode: (SignUpError?) -> Unit,
        haveContractNumber: Boolean
    ) {
    }

    /**
     * This method is not marked override. Its body is empty, so neither callback is called.
     */
    suspend fun createAccountWith(
        signUpCode: String,
        coachId: String,
        contractNumber: String,
        answers: List<Answer>,
        onSuccess: () -> Unit,
        onFailure: (SignUpError) -> Unit,
        hasContractNumber: Boolean
    ) {
    }

    override fun shouldSignUpWithEmail(): Boolean {
        return false
    }

    override fun logRedeemCode() {}
    override fun logBrandedSignUpFormEvent(containsCoach: Boolean) {}
    override fun logViewCodeEvent() {}

    /**
     * All arguments are ignored, and no account is created or signed in, so neither callback
     * fires.
     */
    override suspend fun createAccountAndThenSignInWith(email: String, password: String, code: String, answers: List<BaseAnswer>, utmParams: Map<String, String>, onSuccess: () -> Unit, onError: (error: SignUpError) -> Unit, fromForm: Boolean) {}
    override suspend fun createAccountWithData(fields: Map<String, Any?>, code: String, utmParams: Map<String, String>, onSuccess: () -> Unit, onError: (error: SignUpError) -> Unit, fromForm: Boolean) {}
    /**
     * There is never a current email, so callers get null.
     */
    override fun getCurrentEmail(): String? = null
    override fun requiresPhoneNumberVerification(): Boolean = false
    override suspend fun signIn(onSuccess: () -> Unit, onError: (error: SignUpError) -> Unit) {}
    /**
     * No verification is sent, and neither onSuccess nor onError is called.
     */
    override suspend fun verifyPhoneNumber(phoneNumber: String, onSuccess: (code: String) -> Unit, onError: (message: String?) -> Unit) {}
}
