/*
 * Pairs an account identifier with a token, both always non-null.
 */
package com.garmerio.smokefree.auth.model

data class AccountResult(val accountId: String, val token: String)
