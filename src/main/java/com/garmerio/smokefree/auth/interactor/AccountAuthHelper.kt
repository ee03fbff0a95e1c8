/*
 * Turns results and errors from Firebase callable functions into the app's account and
 * signup-error models. mapSignUpError chooses a string resource, an error type and field flags
 * from the exception's code. For two codes it also reads a "type" entry from the exception's
 * details map.
 */
package com.garmerio.smokefree.auth.interactor

import com.google.firebase.functions.FirebaseFunctionsException
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.model.AccountResult
import com.garmerio.smokefree.auth.ui.model.SignUpError
import java.net.UnknownHostException

class AccountAuthHelper() {

    /**
     * Both entries are cast to String, so a missing or non-string token or account_id throws
     * instead of returning.
     */
    fun mapCreateAccountResult(resultMap: Map<*, *>): AccountResult {
        val token = resultMap["token"] as String
        val accountId = resultMap["account_id"] as String
        return AccountResult(
            accountId,
            token
        )
    }

    fun mapSignUpError(error: FirebaseFunctionsException): SignUpError {
        var showPasswordError = false
        var showCodeError = false
        val code = error.code
        var message = error.message
        val errorResId: Int
        val signUpErrorType: String?
        if (code.name.equals("ALREADY_EXISTS", ignoreCase = true)) {
            val detailType = extractDetailType(error)
            if (isCodeError(detailType)) {
                signUpErrorType = "CODE"
                errorResId = R.string.verification_code_used
            } else {
                signUpErrorType = "EMAIL"
                errorResId = R.string.account_already_exists_error_message
            }
        } else if (code.name.equals("NOT_FOUND", ignoreCase = true)) {
            signUpErrorType = extractDetailType(error)
            errorResId = R.string.verification_code_expired
            if (isCodeError(signUpErrorType)) {
                showCodeError = true
            } else {
                showPasswordError = true
            }
        } else if (error.cause is UnknownHostException) {
            errorResId = R.string.no_internet_connection_error_message
            signUpErrorType = null
            message = null
        } else {
            errorResId = R.string.invalid_verification_code
            signUpErrorType = null
        }

        return SignUpError(
            errorResId,
            code.ordinal,
            signUpErrorType,
            message,
            showCodeError,
            showPasswordError,
            isCodeError(signUpErrorType)
        )
    }

    private fun extractDetailType(e: FirebaseFunctionsException): String? {
        // Details are cast to a map with no null check, so they must be present whenever this is
        // called.
        val details = e.details as Map<*, *>
        if (details.containsKey("type")) {
            return details["type"] as String
        }
        return null
    }

    /**
     * The match is case-sensitive, and null gives false.
     */
    private fun isCodeError(detailType: String?) = "CODE".equals(detailType)
}
