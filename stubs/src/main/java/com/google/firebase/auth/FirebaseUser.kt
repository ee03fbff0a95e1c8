// Stands in for firebase-auth (not served), a sign-in service: the signed-in local account.
package com.google.firebase.auth

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

interface UserInfo {
    val providerId: String
    val email: String?
    val displayName: String?
}

class FirebaseUser internal constructor(private val auth: FirebaseAuth, private val account: Account) {

    val uid: String get() = account.uid

    val email: String? get() = account.email

    val isAnonymous: Boolean get() = account.anonymous

    val providerData: List<UserInfo>
        get() = account.providers.map { (provider, key) ->
            object : UserInfo {
                override val providerId = provider
                override val email = if (provider == EmailAuthProvider.PROVIDER_ID) key else account.email
                override val displayName: String? = null
            }
        }

    /** A locally made, unsigned token naming this user. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        // forceRefresh is ignored, and each call makes a new unsigned token that is valid for an
        // hour. The real SDK returns its cached server-signed token unless that token has expired
        // or a refresh is forced.
        val now = System.currentTimeMillis() / 1000
        val payload = JSONObject().put("sub", uid).put("user_id", uid).put("email", email)
            .put("iat", now).put("exp", now + 3600)
        val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        val token = listOf("""{"alg":"none","typ":"JWT"}""", payload.toString())
            .joinToString(".") { Base64.encodeToString(it.toByteArray(), flags) } + "."
        return Tasks.forResult(GetTokenResult(token))
    }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> {
        val owner = auth.owner(credential)
        if (owner != null && owner !== account) {
            return Tasks.forException(
                if (credential.password != null) FirebaseAuth.emailInUse()
                else FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.")
            )
        }
        credential.applyTo(account)
        auth.linked(account)
        return Tasks.forResult(AuthResult(this))
    }

    fun reauthenticate(credential: AuthCredential): Task<Void> =
        if (auth.owner(credential) === account && credential.matches(account)) Tasks.forResult(null)
        else Tasks.forException(FirebaseAuthException("ERROR_USER_MISMATCH", "The credential does not belong to the signed-in user."))

    fun unlink(provider: String): Task<AuthResult> {
        if (account.providers.remove(provider) == null) {
            return Tasks.forException(FirebaseAuthException("ERROR_NO_SUCH_PROVIDER", "User was not linked to an account with the given provider."))
        }
        if (provider == EmailAuthProvider.PROVIDER_ID) account.password = null
        auth.save()
        return Tasks.forResult(AuthResult(this))
    }
}
