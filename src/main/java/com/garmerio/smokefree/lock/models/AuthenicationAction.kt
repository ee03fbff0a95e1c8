/*
 * Names the operation a pending biometric authentication is meant to authorize.
 */
package com.garmerio.smokefree.lock.models

enum class AuthenicationAction {
    Unlock,
    Enable,
    Disable
}
