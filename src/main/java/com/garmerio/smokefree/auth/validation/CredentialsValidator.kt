/*
 * Checks one email or password string and reports the result both as a Boolean and as error text
 * on an optional TextInputLayout. validate picks one of two private checks by CredentialsType.
 * Each check sets the layout error when it fails and clears it when it passes.
 */
package com.garmerio.smokefree.auth.validation

import android.content.Context
import android.util.Patterns
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R

class CredentialsValidator(private val context: Context) {
    private fun validateEmail(email: String?, emailLayout: TextInputLayout?): Boolean {
        if (email.isNullOrBlank()) {
            emailLayout?.error = context.getString(R.string.empty_email)
            return false
        }
        // Reached only for non-blank input. matches() needs the whole string to fit the email
        // pattern, so text with a trailing space fails.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailLayout?.error = context.getString(R.string.invalid_email)
            return false
        }
        emailLayout?.error = null
        return true
    }

    private fun validatePassword(password: String?, passwordLayout: TextInputLayout?): Boolean {
        if (password.isNullOrBlank()) {
            passwordLayout?.error = context.getString(R.string.empty_email)
            return false
        }
        passwordLayout?.error = null
        return true
    }

    fun validate(
        credentials: String?,
        inputLayout: TextInputLayout?,
        type: CredentialsType
    ): Boolean {
        return when (type) {
            CredentialsType.EMAIL -> validateEmail(credentials, inputLayout)
            CredentialsType.PASSWORD -> validatePassword(credentials, inputLayout)
        }
    }
}
