/*
 * Handles email sign-up, sign-in, account linking and password reset against Firebase Auth, and
 * reports each outcome through success and error callbacks instead of return values. createAccount
 * and connectToExistingEmail first check for a signed-in user. With no user they create an account
 * or sign in; with one, both go through linkWithCredentials. A failed link can chain into a second
 * Firebase task, either a sign-in or a reauthentication. Email status checks and password resets
 * with sign-in are delegated to the email interactor.
 */
package com.garmerio.smokefree.auth.viewmodel

import androidx.lifecycle.ViewModel
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.interactor.AuthEmailInteractor
import com.garmerio.smokefree.auth.interactor.EmailAuthState
import com.garmerio.smokefree.tools.resources.RealStringsInteractor

/**
 * Firebase error codes meaning the email credential is already attached to another account;
 * isCredentialExistsError matches only these two.
 */
private const val CRED_ALREADY_IN_USE = "ERROR_CREDENTIAL_ALREADY_IN_USE"
private const val EMAIL_ALREADY_IN_USE = "ERROR_EMAIL_ALREADY_IN_USE"

class AuthEmailViewModel(private val auth: FirebaseAuth, private val stringsInteractor: RealStringsInteractor, private val emailAuthInteractor: AuthEmailInteractor) : ViewModel() {

    suspend fun checkEmailStatus(email: String): EmailAuthState? {
        return emailAuthInteractor.checkEmailAuthentication(email)
    }

    /**
     * With no signed-in user, a new account is created and success receives null. Otherwise the
     * credential is linked to the current user, and a successful link passes the linked-to-account
     * message.
     */
    fun createAccount(email: String, password: String, doOnSuccess: (String?) -> Unit, doOnError: (String?) -> Unit) {
        val currentUser = auth.currentUser
        if (currentUser == null) {
            auth.createUserWithEmailAndPassword(email, password)
                .addOnSuccessListener { doOnSuccess(null) }
                .addOnFailureListener { doOnError(parseErrorMessage(it)) }
        } else {
            linkWithCredentials(email, password, currentUser, doOnSuccess, doOnError)
        }
    }

    fun sendPasswordReset(email: String) {
        val firebaseAuth = auth
        val acObject = firebaseAuth
        // Makes Firebase send the reset email in the app's language; the result of the send is not
        // observed.
        acObject.useAppLanguage()

        firebaseAuth.sendPasswordResetEmail(email)
    }

    /**
     * Falls back to the generic error string when the exception carries no message.
     */
    private fun parseErrorMessage(e: Exception): String {
        return if (e.message == null)
            stringsInteractor.getString(R.string.generic_error_message)
        else {
            e.message!!
        }
    }

    fun connectToExistingEmail(email: String, password: String, doOnSuccess: (message: String?) -> Unit, doOnError: (message: String?) -> Unit) {
        val credential = EmailAuthProvider.getCredential(email, password)
        val currentUser = auth.currentUser
        if (currentUser == null) {
            // Signing in with no current user reports null on success, the same as createAccount.
            signInWithCredential(credential, doOnSuccess, doOnError)
        } else {
            linkWithCredentials(email, password, currentUser, doOnSuccess, doOnError)
        }
    }

    private fun signInWithCredential(
        credential: AuthCredential,
        doOnSuccess: (String?) -> Unit,
        doOnError: (String?) -> Unit
    ) {
        auth.signInWithCredential(credential)
            .addOnSuccessListener { doOnSuccess(null) }
            .addOnFailureListener { doOnError(it.message) }
    }

    private fun linkWithCredentials(
        email: String,
        password: String,
        user: FirebaseUser,
        doOnSuccess: (String?) -> Unit,
        doOnError: (String?) -> Unit
    ) {
        val credential = EmailAuthProvider.getCredential(email, password)
        user.linkWithCredential(credential)
            .addOnSuccessListener { doOnSuccess(stringsInteractor.getString(R.string.email_linked_to_your_account)) }
            .addOnFailureListener {
                // Email is already in use elsewhere, so this signs in with the same credential
                // instead. Success then reports null rather than the linked message.
                if (isCredentialExistsError(it)) {
                    signInWithCredential(credential, doOnSuccess, doOnError)
                } else if (isRecentLoginRequiredError(it)) {
                    // The session is too old to link, so this reauthenticates with the email
                    // credential. Success reports null, and the link is not attempted again.
                    reAuthenticateUser(user, credential, doOnSuccess, doOnError)
                } else {
                    doOnError(parseErrorMessage(it))
                }
            }
    }

    private fun reAuthenticateUser(
        user: FirebaseUser,
        credential: AuthCredential,
        doOnSuccess: (String?) -> Unit,
        doOnError: (String?) -> Unit
    ) {
        user.reauthenticate(credential)
            .addOnSuccessListener { doOnSuccess(null) }
            .addOnFailureListener { doOnError(parseErrorMessage(it)) }
    }

    /**
     * A collision exception with any other error code returns false, so linkWithCredentials
     * reports it as an ordinary error.
     */
    private fun isCredentialExistsError(e: Exception): Boolean {
        if (e is FirebaseAuthUserCollisionException) {
            val authException: FirebaseAuthException = e
            val errorCode = authException.errorCode
            if (errorCode == CRED_ALREADY_IN_USE || errorCode == EMAIL_ALREADY_IN_USE) {
                return true
            }
        }
        return false
    }

    private fun isRecentLoginRequiredError(e: Exception): Boolean {
        return e is FirebaseAuthRecentLoginRequiredException
    }

    suspend fun setNewPasswordForUser(
        email: String, password: String,
        doOnSuccess: (success: String?) -> Unit,
        doOnError: (error: String?) -> Unit
    ) {
        emailAuthInteractor.resetPasswordAndSignIn(email, password, doOnSuccess, doOnError)
    }

}
