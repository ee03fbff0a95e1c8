/*
 * Declares the branded sign-up steps a caller drives: validating a code, creating an account from
 * an email and password or from a field map, signing in, and phone verification, plus event
 * logging. Outcomes come back through onSuccess and onError rather than return values.
 */
package com.garmerio.smokefree.auth.interactor

import com.garmerio.smokefree.auth.ui.model.BaseAnswer
import com.garmerio.smokefree.auth.ui.model.SignUpError

/**
 * The suspend functions report through their callbacks.
 */
interface BrandedSignUpInteractorInterface {
    /**
     * Takes three strings, the answers list, a string map, two callbacks and a flag.
     */
    suspend fun createAccountAndThenSignInWith(email: String, password: String, code: String, answers: List<BaseAnswer>, utmParams: Map<String, String>, onSuccess: () -> Unit, onError: (error: SignUpError) -> Unit, fromForm: Boolean)

    suspend fun createAccountWithData(fields: Map<String, Any?>, code: String, utmParams: Map<String, String>, onSuccess: () -> Unit, onError: (error: SignUpError) -> Unit, fromForm: Boolean)

    fun getCurrentEmail(): String?

    fun logBrandedSignUpFormEvent(fromForm: Boolean)

    fun logRedeemCode()

    fun logViewCodeEvent()

    fun requiresPhoneNumberVerification(): Boolean

    fun shouldSignUpWithEmail(): Boolean

    suspend fun signIn(onSuccess: () -> Unit, onError: (error: SignUpError) -> Unit)

    /**
     * Unlike the account calls, onError here may receive null, and onSuccess may get a null
     * message.
     */
    suspend fun validateCode(code: String, onSuccess: (message: String?) -> Unit, onError: (error: SignUpError?) -> Unit, fromForm: Boolean)

    suspend fun verifyPhoneNumber(phoneNumber: String, onSuccess: (code: String) -> Unit, onError: (message: String?) -> Unit)
}
