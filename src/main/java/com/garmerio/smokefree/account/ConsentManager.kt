package com.garmerio.smokefree.account

import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity

/**
 * The consent choices that ConsentViewModel records, handed to a new account's status and
 * cleared when the account's data goes.
 */
class ConsentManager(private val sharedPreferences: RepositorySharedPreferences) {

    fun consentStatus(): StatusEntity = StatusEntity(
        didAgreeToTerms = sharedPreferences.hasConsentedToTerms,
        didAgreeToAnalytics = sharedPreferences.hasConsentToAnalytics
    )

    fun clearConsent() {
        sharedPreferences.saveImmediately("consent_to_terms", false)
        sharedPreferences.saveImmediately("consent_analytics", false)
    }
}
