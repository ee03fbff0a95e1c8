/*
 * Records the user's consent choices: both flags are saved under "consent_to_terms" and
 * "consent_analytics", then crash reporting and analytics collection are switched to match the
 * analytics consent, and finally the callback runs.
 */
package com.garmerio.smokefree.account

import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.garmerio.smokefree.data.local.RepositorySharedPreferences

class ConsentViewModel(private val analyticsManager: FirebaseAnalytics,
                       private val crashManager: FirebaseCrashlytics,
                       private val sharedPreferences: RepositorySharedPreferences) : ViewModel() {

    private fun setPerformanceTracking(anonymize: Boolean){
        // Passing true enables both collections and false disables them, whatever the parameter
        // name suggests.
        crashManager.setCrashlyticsCollectionEnabled(anonymize)
        analyticsManager.setAnalyticsCollectionEnabled(anonymize)
    }

    fun recordUserConsent(consentToTerms: Boolean,
                          consentAnalytics: Boolean,
                          onFinished: () -> Unit){
        sharedPreferences.saveImmediately("consent_to_terms", consentToTerms)
        sharedPreferences.saveImmediately("consent_analytics", consentAnalytics)

        setPerformanceTracking(consentAnalytics)

        // Invoked synchronously on the calling thread, after the preferences are saved and
        // tracking is set.
        onFinished()
    }
}
