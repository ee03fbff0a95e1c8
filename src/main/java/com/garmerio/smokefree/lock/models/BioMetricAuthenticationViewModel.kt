/*
 * Tracks a biometric prompt's progress as a state flow. awaitAuthentication records which action
 * is pending, the callback object from authenticationCallbacks turns prompt results into states,
 * and lock returns to Locked. Success becomes Authenticated only if the state is
 * AwaitingAuthentication at that moment, so awaitAuthentication must run before the prompt
 * succeeds. successfullyAuthenticated separately stores a session timestamp and does not change
 * the state flow.
 */
package com.garmerio.smokefree.lock.models

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.ViewModel

import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.lock.LockScreenManager
import com.garmerio.smokefree.lock.repository.BiometricAuthSessionRepository
import com.garmerio.smokefree.tools.resources.RealStringsInteractor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import org.joda.time.DateTime

class BioMetricAuthenticationViewModel(
    private val accountRepository: RepositoryAccount,
    val manager: LockScreenManager,
    private val sessionRepostory: BiometricAuthSessionRepository,
    private val stringsInteractor:RealStringsInteractor
) : ViewModel() {
    /**
     * Starts as Locked; because it is public, callers can write it as well as the methods below.
     */
    val _authState = MutableStateFlow<BiometricAuthenticationState>(BiometricAuthenticationState.Locked)
    val authState = _authState.asStateFlow()

    fun authenticationCallbacks(): BiometricPrompt.AuthenticationCallback {
        return object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Cancellation by the system or by the user maps to Cancelled, not to an error
                // message.
                if(arrayOf(BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED).contains(errorCode)) {
                    _authState.update { BiometricAuthenticationState.Cancelled }
                } else if(arrayOf(BiometricPrompt.ERROR_NO_BIOMETRICS,BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL).contains(errorCode)) {
                    // Missing biometrics or device credential shows a localized app string instead
                    // of the platform text.
                    _authState.update { BiometricAuthenticationState.Errored(stringsInteractor.getString(R.string.lock_no_device_credential)) }
                } else if(errString == "") {
                    // With no text to show, only the error code is kept.
                    _authState.update { BiometricAuthenticationState.Failed(errorCode) }
                } else {
                    _authState.update { BiometricAuthenticationState.Errored(errString.toString()) }
                }
            }

            /**
             * A rejected attempt, such as an unrecognized fingerprint, leaves the current state
             * unchanged.
             */
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                (_authState.value as? BiometricAuthenticationState.AwaitingAuthentication)?.let { awaiting ->
                    _authState.update { BiometricAuthenticationState.Authenticated(awaiting.action) }
                }
                super.onAuthenticationSucceeded(result)
            }
        }
    }

    fun awaitAuthentication(action: AuthenicationAction) {
        _authState.update { BiometricAuthenticationState.AwaitingAuthentication(action) }
    }

    fun lock() {
        _authState.update { BiometricAuthenticationState.Locked }
    }

    suspend fun successfullyAuthenticated() {
        // Milliseconds since the epoch, stored as the session's creation time.
        val timestamp = DateTime.now().millis
        sessionRepostory.createSession(timestamp)
    }
}
