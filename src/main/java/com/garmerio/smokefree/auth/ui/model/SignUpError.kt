/*
 * Sign-up failure details with zero and null defaults; isCodeError must always be supplied.
 */
package com.garmerio.smokefree.auth.ui.model

data class SignUpError(
    val messageId: Int = 0,
    val code: Int = 0,
    val type: String? = null,
    val message: String? = null,
    val canRedirectToStandardSignUp: Boolean = false,
    val canRedirectToSupport: Boolean = false,
    val isCodeError: Boolean
)
