/*
 * Closed set of five singleton install states, pending or existing, with Row and German variants.
 */
package com.garmerio.smokefree.account.model

sealed class InstallStatus {
    data object PendingAccount : InstallStatus()
    data object PendingRowAccount : InstallStatus()
    data object PendingGermanAccount : InstallStatus()
    data object ExistingRowAccount : InstallStatus()
    data object ExistingGermanAccount : InstallStatus()
}
