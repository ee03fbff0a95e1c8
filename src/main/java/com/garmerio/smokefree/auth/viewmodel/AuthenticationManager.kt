/*
 * Signs users in with emailed Firebase sign-in links and, when someone is already signed in,
 * attaches the email credential to that account. sendSignInLinkToEmail stores the email and
 * postcode locally and asks the "sendSignInLink" cloud function to send the link. signInWith later
 * reads the stored link ("start_email_auth") and email ("auth_email") from shared preferences,
 * checks them and builds a credential. The credential then goes either to a fresh sign-in or
 * through linkWithCredentials, whose failures fall back to sign-in or re-authentication. Callers
 * learn every outcome through the onSuccess and onError callbacks rather than return values.
 */
package com.garmerio.smokefree.auth.viewmodel

import android.util.Log
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.functions.FirebaseFunctions
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.tools.utils.LocaleHelper
import kotlinx.coroutines.tasks.await

class AuthenticationManager(
    val firebaseAuth: FirebaseAuth,
    val sharedPreferences: RepositorySharedPreferences,
    val stringsInteractor: RealStringsInteractor,
    private val firebaseFunctions: FirebaseFunctions,
    private val preferences: RepositorySharedPreferences,
    private val localeHelper: LocaleHelper
) : AuthenticationManagerInterface {

    /**
     * Called only after a sign-in or link succeeds, so a link that has been used, and its email,
     * are not offered again.
     */
    private fun clearSignInData() {
        sharedPreferences.setSignInLink(null)
        sharedPreferences.setUserEmail(null)
    }
    private fun isCredentialExistsError(e: Exception): Boolean {
        // Only this collision code leads to the sign-in fallback; other collision codes go down
        // the generic error path.
        return e is FirebaseAuthUserCollisionException &&
                e.errorCode == "ERROR_CREDENTIAL_ALREADY_IN_USE"
    }

    private fun isRecentLoginRequiredError(e: Exception): Boolean {
        return e is FirebaseAuthRecentLoginRequiredException
    }

    private fun linkWithCredentials(
        credential: AuthCredential,
        user: FirebaseUser,
        onSuccess: (Any?) -> Unit,
        onError: (String) -> Unit
    ) {
        // Linking keeps the current account and adds the email credential to it; success passes a
        // localized message to onSuccess rather than null.
        user.linkWithCredential(credential)
            .addOnSuccessListener {
                onSuccess(stringsInteractor.getString(R.string.sign_in_success))
                clearSignInData()
            }
            .addOnFailureListener { error ->
                when {
                    // The credential already belongs to another account, so that account is signed
                    // in instead; if that sign-in fails with no message, the original link error
                    // is reported.
                    isCredentialExistsError(error) ->
                        signInWithCredential(credential, onSuccess) { message ->
                            onError(message ?: parseErrorMessage(error))
                        }
                    // Re-authenticates but does not retry the link, and it never clears the stored
                    // sign-in data.
                    isRecentLoginRequiredError(error) ->
                        reAuthenticateUser(user, credential, onSuccess, onError)
                    else -> onError(parseErrorMessage(error))
                }
            }
    }
    private fun parseErrorMessage(e: Exception): String {
        // Gives a localized fallback when the exception has no message, so onError always gets a
        // String.
        return e.message ?: stringsInteractor.getString(R.string.sign_in_fail)
    }


    private fun reAuthenticateUser(
        user: FirebaseUser,
        credential: AuthCredential,
        onSuccess: (Any?) -> Unit,
        onError: (String) -> Unit
    ) {
        user.reauthenticate(credential)
            .addOnSuccessListener {
                onSuccess(null)
            }
            .addOnFailureListener { error ->
                onError(parseErrorMessage(error))
            }
    }

    private fun signInWithCredential(
        credential: AuthCredential,
        onSuccess: (Any?) -> Unit,
        onError: (String?) -> Unit
    ) {
        firebaseAuth.signInWithCredential(credential)
            .addOnSuccessListener {
                onSuccess(null)
                clearSignInData()
            }
            .addOnFailureListener { error ->
                onError(error.message)
            }
    }
    override suspend fun sendSignInLinkToEmail(
        email: String,
        postcode: String?,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // The email is saved before the network call, so it stays stored even if the function call
        // fails.
        preferences.setUserEmail(email)
        // A blank postcode is stored as null
        val editor = preferences._prefs.edit()
        editor.putString("postcode", postcode?.takeIf { it.isNotBlank() })
        editor.apply()

        try {
            // Unlike the stored value, the postcode here is sent as given, so a blank string is
            // sent as it is.
            val data = mapOf(
                "email" to email,
                "language_code" to localeHelper.getLanguageCode(),
                "postcode" to postcode
            )

            firebaseFunctions
                .getHttpsCallable("sendSignInLink")
                .call(data)
                .await()

            onSuccess()

        } catch (e: Exception) {
            // A failure without a message is reported as an empty string.
            onError(e.message ?: "")
        }
    }

    override suspend fun signInWith(
        onSuccess: (Any?) -> Unit,
        onError: (String?) -> Unit
    ) {
        // The checks run in order (link present, valid email link, email present), and the first
        // failure reports a fixed message and returns before any Firebase sign-in call.
        val link = sharedPreferences.getString("start_email_auth")
            ?: ""

        if (link.isBlank()) {
            Log.v("Deeplink Email", "Missing sign-in link")
            onError("Missing sign-in link")
            return
        }

        val canSignInWithLink = firebaseAuth.isSignInWithEmailLink(link)
        Log.v("Deeplink Email", "canSignInWithLink $canSignInWithLink")
        if (!canSignInWithLink) {
            Log.v("Deeplink Email", "Invalid sign-in link")
            onError("Invalid sign-in link")
            return
        }

        val email = sharedPreferences.getString("auth_email") ?: ""
        if (email.isBlank()) {
            Log.v("Deeplink Email", "Missing email for sign-in")
            // The email comes only from this device's local storage, so a link opened on another
            // device has no email to pair with.
            onError("Open on same device")
            return
        }

        val credential = EmailAuthProvider.getCredentialWithLink(email, link)

        val currentUser = firebaseAuth.currentUser
        // With no signed-in user this is a plain sign-in; otherwise the credential is linked to
        // the existing user.
        if (currentUser == null) {
            signInWithCredential(credential, onSuccess, onError)
        } else {
            linkWithCredentials(credential, currentUser, onSuccess, onError)
        }
    }
}
