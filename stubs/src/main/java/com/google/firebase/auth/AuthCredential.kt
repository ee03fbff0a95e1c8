// Stands in for firebase-auth (not served), a sign-in service: credentials for the local account holder.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

/** A provider and the key the account is known by there (an email, or a provider's token); a password when one is given. */
open class AuthCredential internal constructor(
    val providerId: String,
    internal val key: String,
    internal val password: String? = null
) {
    internal fun matches(account: Account) = password == null || account.password == password

    internal fun applyTo(account: Account) {
        account.providers[providerId] = key
        if (providerId == EmailAuthProvider.PROVIDER_ID) {
            account.email = key
            if (password != null) account.password = password
        }
    }
}

object EmailAuthProvider {
    const val PROVIDER_ID = "password"

    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = AuthCredential(PROVIDER_ID, email, password)

    @JvmStatic
    fun getCredentialWithLink(email: String, emailLink: String): AuthCredential = AuthCredential(PROVIDER_ID, email)
}

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        AuthCredential(PROVIDER_ID, idToken ?: accessToken ?: "")
}

object FacebookAuthProvider {
    const val PROVIDER_ID = "facebook.com"

    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = AuthCredential(PROVIDER_ID, accessToken)
}

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

class FirebaseAuthUserCollisionException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthRecentLoginRequiredException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
