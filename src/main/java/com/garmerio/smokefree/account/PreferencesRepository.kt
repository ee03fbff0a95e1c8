/*
 * Exposes the stored currency code and an optional nickname by forwarding each suspend read to
 * PreferencesManager.
 */
package com.garmerio.smokefree.account

import com.garmerio.smokefree.repository.prefs.PreferencesManager

class PreferencesRepository(
    private val preferencesManager: PreferencesManager
) {
    suspend fun getCurrencyCode(): String = preferencesManager.getCurrencyCode()
    suspend fun getNickname(): String? = preferencesManager.getNickname()
}
