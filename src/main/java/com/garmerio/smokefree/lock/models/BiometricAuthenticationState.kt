/*
 * States of a biometric prompt as set by the view model: the awaiting and authenticated states
 * carry the action, Failed holds an error code, and Errored holds a display message.
 */
package com.garmerio.smokefree.lock.models

sealed class BiometricAuthenticationState {
    object Locked: BiometricAuthenticationState()
    class AwaitingAuthentication(val action: AuthenicationAction): BiometricAuthenticationState()
    class Authenticated(val action: AuthenicationAction): BiometricAuthenticationState()
    object Cancelled: BiometricAuthenticationState()
    class Failed(private val code: Int?): BiometricAuthenticationState()
    class Errored(val message: String): BiometricAuthenticationState()
}
