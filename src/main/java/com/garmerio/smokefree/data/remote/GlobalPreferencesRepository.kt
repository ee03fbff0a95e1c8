/*
 * Refreshes account-related user properties: first has the status manager log them, then stores
 * the phone's current region code in preferences.
 */
package com.garmerio.smokefree.data.remote

import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.tools.utils.LocaleUtils

class GlobalPreferencesRepository(
    val preferencesManager: PreferencesManager,
    private val statusManager: AccountStatusManager
) {
    suspend fun updateUserProperties() {
        statusManager.logUserProperties()
        val regionCode = LocaleUtils.phoneRegionCode
        preferencesManager.saveRegionCode(regionCode)
    }
}
