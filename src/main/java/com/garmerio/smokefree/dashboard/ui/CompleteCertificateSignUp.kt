/*
 * Ends the loading state, then opens branded signup from this fragment with false.
 */
package com.garmerio.smokefree.dashboard.ui

internal fun DashboardFragment.completeCertificateSignUp() {
    stopLoading()
    brandedSignupDelegate.navigateToBrandedSignup(this, false)
}
