package com.garmerio.smokefree.auth.interactor

import com.garmerio.smokefree.auth.ui.model.Answer
import com.garmerio.smokefree.auth.ui.model.SignUpError

/**
 * Inert implementation: validation and account creation never invoke their callbacks, email
 * sign-up is off, and the logging calls record nothing.
 */
class DisabledBrandedSignUpInteractor : BrandedSignUpInteractorInterface {
    override suspend fun validateCode(
        signUpCode: String,
        onValidCode: (String) -> Unit,
        onInvalidCode: (SignUpError) -> Unit,
        haveContractNumber: Boolean
    ) {
    }

    override suspend fun createAccountWith(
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
}
