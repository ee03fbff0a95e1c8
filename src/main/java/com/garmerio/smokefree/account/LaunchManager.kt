/*
 * Chooses the install status at startup by checking, in order, a local account, an online account,
 * the Germany region and a stored country, falling back to PendingAccount.
 */
package com.garmerio.smokefree.account

import android.content.Context
import com.garmerio.smokefree.account.model.InstallStatus
import com.garmerio.smokefree.tools.utils.RegionManager

class LaunchManager {
    companion object {
        fun prepareForLaunch(context: Context): InstallStatus {
            // Computed before the when, so the shared_prefs scan runs even when a local account is
            // found.
            val hasOnlineAccount = AppModeChecker.userHasOnlineAccount(context)
            return when {
                // A local account wins: a device with both a local id and a Firebase user gets
                // ExistingGermanAccount.
                AppModeChecker.userHasLocalAccount(context) -> InstallStatus.ExistingGermanAccount
                hasOnlineAccount -> InstallStatus.ExistingRowAccount
                else -> {
                    when {
                        // Region is checked before the stored country, so a German device never
                        // reaches PendingRowAccount.
                        RegionManager.isGermany(context) -> InstallStatus.PendingGermanAccount
                        AppModeChecker.hasUserCountrySet(context) -> InstallStatus.PendingRowAccount
                        else -> InstallStatus.PendingAccount
                    }
                }
            }
        }
    }
}
