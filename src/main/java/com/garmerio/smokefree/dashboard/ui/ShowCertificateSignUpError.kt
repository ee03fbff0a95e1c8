/*
 * Stops the loading state first, then shows the given sign-up error.
 */
package com.garmerio.smokefree.dashboard.ui

import com.garmerio.smokefree.auth.ui.model.SignUpError

internal fun DashboardFragment.showCertificateSignUpError(error: SignUpError) {
    stopLoading()
    displaySignUpError(error)
}
