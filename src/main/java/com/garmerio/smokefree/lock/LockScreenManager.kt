/*
 * Decides whether the lock screen should be shown and how the user can pass it. state combines the
 * user's lock setting with the device's BiometricManager result. authDialog builds a prompt that
 * accepts strong or weak biometrics or the device credential. Two in-memory fields drive
 * navigation: toggleScreenLock sets whether the lock is active, and disableRequested records a
 * moment that suppresses the lock for 20 seconds until reset clears it. Separately, a stored
 * authentication timestamp counts as a valid session for five minutes.
 */
package com.garmerio.smokefree.lock

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.lock.models.DeviceBioMetricState
import com.garmerio.smokefree.lock.models.LockScreenState
import com.garmerio.smokefree.lock.repository.BiometricAuthSessionRepository
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import org.joda.time.DateTime

class LockScreenManager(
    private val context: Context,
    private val stringsInteractor: RealStringsInteractor,
    private val sessionRepository: BiometricAuthSessionRepository,
    private val accountRepository: RepositoryAccount
) {

    /**
     * The same mask feeds both canAuthenticate and the prompt, so the availability check matches
     * what the prompt will accept.
     */
    val allowedAuthenricationMethods =
        BiometricManager.Authenticators.BIOMETRIC_STRONG or
            BiometricManager.Authenticators.DEVICE_CREDENTIAL or
            BiometricManager.Authenticators.BIOMETRIC_WEAK

    /**
     * A null setting takes the else branch, like false. For example, with the lock on, a device
     * lacking hardware gives Errored, while with the lock off the same device gives Unsupported.
     */
    fun state(isScreenLockActive: Boolean?): LockScreenState =
        when (isScreenLockActive) {
            true -> when (getDeviceBioMetricState()) {
                DeviceBioMetricState.Ok -> LockScreenState.Enrolled
                DeviceBioMetricState.Unsupported -> LockScreenState.Errored
                DeviceBioMetricState.UpdateRequired -> LockScreenState.Errored
                DeviceBioMetricState.EnrollmentRequired -> LockScreenState.EnrollmentRequired
            }
            else -> when (getDeviceBioMetricState()) {
                DeviceBioMetricState.Ok -> LockScreenState.Inactive
                DeviceBioMetricState.Unsupported -> LockScreenState.Unsupported
                DeviceBioMetricState.UpdateRequired -> LockScreenState.Unsupported
                DeviceBioMetricState.EnrollmentRequired -> LockScreenState.EnrollmentRequired
            }
        }

    private fun getDeviceBioMetricState(): DeviceBioMetricState {
        // Every status not matched explicitly, including unknown future codes, is reported as
        // Unsupported.
        return when (BiometricManager.from(context).canAuthenticate(allowedAuthenricationMethods)) {
            BiometricManager.BIOMETRIC_SUCCESS -> DeviceBioMetricState.Ok
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                DeviceBioMetricState.EnrollmentRequired
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED ->
                DeviceBioMetricState.UpdateRequired
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED ->
                DeviceBioMetricState.Unsupported
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> DeviceBioMetricState.Unsupported
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> DeviceBioMetricState.Unsupported
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> DeviceBioMetricState.Unsupported
            else -> DeviceBioMetricState.Unsupported
        }
    }

    fun authDialog(): BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(stringsInteractor.getString(R.string.enter_pin))
        .setDescription(stringsInteractor.getString(R.string.lock_screen_bio))
        .setAllowedAuthenticators(allowedAuthenricationMethods)
        .build()

    suspend fun clearSession() {
        sessionRepository.clearSession()
    }

    // A session is valid for five minutes after authentication.
    suspend fun hasValidAuthenticationSession(): Boolean =
        sessionRepository.getSession()?.let { timestamp ->
            val authenticatedAtTime = timestamp.toTimestamp().toDateTime()
            val now = DateTime.now()
            when {
                // A stored time later than now is rejected. If authenticated at 10:00:00, the
                // session is valid until 10:04:59.999 and invalid from exactly 10:05:00, because
                // isBefore is strict.
                now.isBefore(authenticatedAtTime) -> false
                now.isBefore(authenticatedAtTime.plusMinutes(5)) -> true
                else -> false
            }
        } ?: false

    /**
     * Held only in memory, so each new instance starts with the lock inactive until
     * toggleScreenLock is called.
     */
    private var isScreenLockActive: Boolean = false
    fun toggleScreenLock(isOn: Boolean) {
        isScreenLockActive = isOn
    }

    fun shouldNavigateToScreenLock() =
        if (isScreenLockActive) {
            // With no pending disable request the lock is shown. If disableRequested ran at
            // 12:00:00, this returns false through 12:00:20 and true again afterwards, until reset
            // clears the request.
            lockScreenDisableRequested?.let { hasRequestTimedOut(it) } ?: true
        } else {
            false
        }

    private var lockScreenDisableRequested: DateTime? = null

    fun disableRequested() {
        lockScreenDisableRequested = DateTime.now()
    }

    fun reset() {
        lockScreenDisableRequested = null
    }

    /**
     * A null answer from the account repository is treated as not requiring authentication.
     */
    suspend fun shouldActivateScreenLock() =
        accountRepository.requiresAuthentication() ?: false

    private fun hasRequestTimedOut(disableStartingPoint: DateTime): Boolean {
        val now = DateTime.now()
        // isAfter is strict, so a request is still honoured at exactly 20 seconds and times out
        // only after that.
        val end = disableStartingPoint.plusSeconds(20)
        return now.isAfter(end)
    }

    companion object
}
