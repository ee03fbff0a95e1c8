/*
 * Holds the account-created screen's logic for the stored postcode and the upgrade offers, using
 * injected interactors and the shared preference store. validatePostCode reads the saved
 * "postcode" and passes it to the branded sign up interactor. proceedForUser hides both upgrade
 * offers and then erases that same key, so a check made after proceeding finds nothing saved.
 */
package com.garmerio.smokefree.auth.ui

import androidx.lifecycle.viewModelScope
import com.garmerio.smokefree.auth.interactor.BrandedSignUpInteractor
import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.pro.interactor.UpgradeOfferInteractor
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class AccountCreationViewModel(
    private val brandedSignUpInteractor: BrandedSignUpInteractor,
    private val upgradeOfferInteractor: UpgradeOfferInteractor,
    private val repositorySharedPreferences: RepositorySharedPreferences,
    private val dispatcher: CoroutineDispatcher,
    analytics: AnalyticsProvider,
) : FlutterViewModel(analytics) {

    fun proceedForUser() {
        dismissTimelineOfferIfNeeded()
        dismissOnboardingUpgradeOffer()
        resetPostCode()
    }

    fun validatePostCode(
        doOnSuccess: (String?) -> Unit,
        doOnError: (SignUpError?) -> Unit
    ) {
        val postCode = getSavedPostCode()
        // A null or empty postcode never reaches the interactor; doOnError(null) runs at once on
        // the caller's thread.
        if (!postCode.isNullOrEmpty()) {
            // The check runs in viewModelScope on the injected dispatcher, so it is cancelled
            // along with the view model; both callbacks and false are passed through unchanged.
            viewModelScope.launch(dispatcher) {
                brandedSignUpInteractor.validateCode(
                    postCode,
                    doOnSuccess,
                    doOnError,
                    false
                )
            }
        } else {
            doOnError(null)
        }
    }

    private fun getSavedPostCode(): String? {
        return repositorySharedPreferences.getString("postcode")
    }

    private fun resetPostCode() {
        val editor = repositorySharedPreferences._prefs.edit()
        // Putting null removes the key in SharedPreferences; apply updates memory at once and
        // writes to disk in the background.
        editor.putString("postcode", null)
        editor.apply()
    }

    private fun dismissTimelineOfferIfNeeded() {
        upgradeOfferInteractor.hideUpgradeOffer()
    }

    private fun dismissOnboardingUpgradeOffer() {
        upgradeOfferInteractor.hideOnboardingUpgradeOffer()
    }
}
