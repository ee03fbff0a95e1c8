/*
 * Carries a status string and a token, either of which may be null.
 */
package com.garmerio.smokefree.auth.model

data class EmailPasswordResult(val status: String?, val token: String?)
