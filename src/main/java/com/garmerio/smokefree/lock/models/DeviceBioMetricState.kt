/*
 * Possible results of checking the device's biometric readiness.
 */
package com.garmerio.smokefree.lock.models

enum class DeviceBioMetricState {
    Ok,
    Unsupported,
    UpdateRequired,
    EnrollmentRequired
}
