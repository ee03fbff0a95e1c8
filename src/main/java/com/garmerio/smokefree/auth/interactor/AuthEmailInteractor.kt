/*
 * Wraps two Firebase callable functions. One reports how an email address is registered, and the
 * server's status string is mapped to an EmailAuthState. The other sets a new password and returns
 * a custom token, which is then used to sign in through FirebaseAuth. The first returns a nullable
 * result, and the second reports through success and failure callbacks carrying user-facing
 * strings. The final sign-in completes asynchronously, after resetPasswordAndSignIn has already
 * returned.
 */
package com.garmerio.smokefree.auth.interactor

import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.gson.Gson
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.model.EmailPasswordResult
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import kotlinx.coroutines.tasks.await

private const val EMAIL_AUTH_FUNCTION = "checkEmailAuth"
private const val EMAIL_PASSWORD_FUNCTION = "newEmailPassword"
private const val EMAIL_IN_USE_NEEDS_PASSWORD = "EMAIL_IN_USE_NEEDS_PASSWORD"
private const val EMAIL_IN_USE = "EMAIL_IN_USE"
private const val EMAIL_NOT_IN_USE = "EMAIL_NOT_IN_USE"
private const val EMAIL = "email"
private const val PASSWORD = "password"
private const val STATUS = "status"
private const val MESSAGE = "detailMessage"

class AuthEmailInteractor(
    private val functions: FirebaseFunctions,
    private val firebaseAuth: FirebaseAuth,
    private val stringsInteractor: RealStringsInteractor
) {

    private val gson = Gson()

    /**
     * Returns null on a network or functions failure, and also for an unrecognised status. The
     * casts below are not guarded, so a payload that is not a map, or a missing status, throws to
     * the caller.
     */
    suspend fun checkEmailAuthentication(email: String): EmailAuthState? = try {
        val params = mapOf(EMAIL to email)

        val statusResult = functions
            .getHttpsCallable(EMAIL_AUTH_FUNCTION)
            .call(params)
            .await()
            .data as Map<*, *>
        mapResultToState(statusResult[STATUS] as String)
    } catch (exception: FirebaseNetworkException) {
        exception.printStackTrace()
        null
    } catch (e: FirebaseFunctionsException) {
        e.printStackTrace()
        null
    }

    /**
     * Maps the status string to a state. For example, "EMAIL_NOT_IN_USE" gives REGISTER, and any
     * unlisted string gives null.
     */
    private fun mapResultToState(result: String): EmailAuthState? {
        return when (result) {
            EMAIL_IN_USE_NEEDS_PASSWORD -> EmailAuthState.NEEDS_NEW_PASSWORD
            EMAIL_NOT_IN_USE -> EmailAuthState.REGISTER
            EMAIL_IN_USE -> EmailAuthState.SIGN_IN
            else -> null
        }
    }

    /**
     * onSuccess receives a localised confirmation string, and onFailure receives either the
     * server's message or a localised error string.
     */
    suspend fun resetPasswordAndSignIn(
        email: String,
        password: String,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        try {
            val params = mapOf(
                EMAIL to email,
                PASSWORD to password
            )
            val result = functions
                .getHttpsCallable(EMAIL_PASSWORD_FUNCTION)
                .call(params)
                .await()
                .data

            // The round trip through JSON converts the function's untyped map payload into an
            // EmailPasswordResult.
            val emailPasswordRequestResult =
                gson.fromJson(gson.toJson(result), EmailPasswordResult::class.java)
            // A response without a token is reported as a connection error, and no sign-in is
            // attempted.
            if (emailPasswordRequestResult.token != null) {
                signInWithToken(emailPasswordRequestResult.token, onSuccess, onFailure)
            } else {
                onFailure(networkError())
            }
        } catch (e: FirebaseFunctionsException) {
            e.printStackTrace()
            onFailure(errorMessage(e))
        }
    }

    /**
     * A null or empty message falls back to the generic network-error string. Otherwise the
     * server's text is passed on verbatim.
     */
    private fun errorMessage(e: FirebaseFunctionsException): String {
        return if (e.message.isNullOrEmpty()) {
            genericError()
        } else {
            e.message!!
        }
    }

    private fun genericError() =
        stringsInteractor.getString(R.string.support_previous_network_error_network_error)

    private fun networkError() = stringsInteractor.getString(R.string.error_connecting)

    /**
     * The listener runs later, when the sign-in task completes. A failed sign-in is always
     * reported with the connection-error string, whatever the cause.
     */
    private fun signInWithToken(token: String, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        firebaseAuth.signInWithCustomToken(token).addOnCompleteListener {
            if (it.isSuccessful) {
                onSuccess(stringsInteractor.getString(R.string.auth_login_password_recovery_onSuccess))
            } else {
                onFailure(networkError())
            }
        }
    }
}
