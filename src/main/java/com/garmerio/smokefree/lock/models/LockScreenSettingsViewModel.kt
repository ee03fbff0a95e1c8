/*
 * Drives the lock-screen settings flow through a LockScreenState flow. The request methods set
 * intermediate states. refreshLockScreenState has the manager work out the real state from the
 * account's authentication flag. The enable and disable methods save that flag, refresh the state,
 * and then switch screen privacy on the main activity interface when one is given.
 */
package com.garmerio.smokefree.lock.models

import androidx.lifecycle.ViewModel

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.lock.LockScreenManager
import com.garmerio.smokefree.lock.repository.BiometricAuthSessionRepository
import com.garmerio.smokefree.ui.main.MainActivityInterface

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LockScreenSettingsViewModel(
    private val accountRepository: RepositoryAccount,
    val manager: LockScreenManager,
    private val sessionRepostory: BiometricAuthSessionRepository,
) : ViewModel() {
    /**
     * Stays Unknown until a refresh or a request method runs; reset returns it here.
     */
    private val _currentState = MutableStateFlow(LockScreenState.Unknown)
    val currentState = _currentState.asStateFlow()

    fun enableRequested() {
        _currentState.update { LockScreenState.EnableRequested }
    }

    fun disableRequested() {
        _currentState.update { LockScreenState.DisabledRequested }
    }

    fun finish() {
        _currentState.update { LockScreenState.Finished }
    }

    fun reset() {
        _currentState.update { LockScreenState.Unknown }
    }

    suspend fun refreshLockScreenState() {
        _currentState.update { this.manager.state(isScreenLockActive = accountRepository.requiresAuthentication()) }
    }

    suspend fun disableLockScreen(mai: MainActivityInterface?) {
        accountRepository.setAuthentication(value = false)
        // Disabling also clears any stored biometric session, while enabling leaves sessions as
        // they are.
        sessionRepostory.clearSession()
        refreshLockScreenState()
        mai?.configureScreenPrivacy(false)
    }

    suspend fun enableLockScreen(mai: MainActivityInterface?) {
        accountRepository.setAuthentication(value = true)
        refreshLockScreenState()
        mai?.configureScreenPrivacy(true)
    }
}
