/*
 * States of the lock-screen settings flow, from manager checks and user requests.
 */
package com.garmerio.smokefree.lock.models

enum class LockScreenState {
    Unknown,
    Enrolled,
    Inactive,
    Unsupported,
    EnrollmentRequired,
    Errored,
    EnableRequested,
    DisabledRequested,
    Finished
}
