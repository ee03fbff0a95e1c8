/*
 * Connects the sign-up and upgrade screens to two interactors. Each code redemption path runs
 * brandedSignUpInteractor.validateCode in viewModelScope on the injected dispatcher, and these
 * paths differ only in the code string and the campaign flag. The offer lookups and hide calls
 * pass straight through to upgradeOfferInteractor on the caller's thread. Coroutines still pending
 * when the ViewModel is cleared are cancelled along with viewModelScope.
 */
package com.garmerio.smokefree.auth.viewmodel

import com.garmerio.smokefree.auth.ui.model.SignUpError
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garmerio.smokefree.auth.interactor.BrandedSignUpInteractorInterface
import com.garmerio.smokefree.dashboard.model.UpgradeOfferDetails
import com.garmerio.smokefree.pro.interactor.UpgradeOfferInteractor
import com.garmerio.smokefree.repository.remote_config.models.PostcodeOffers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class CodeValidatorViewModel(
    private val brandedSignUpInteractor: BrandedSignUpInteractorInterface,
    private val upgradeOfferInteractor: UpgradeOfferInteractor,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {
    fun validateCode(
        code: String,
        doOnSuccess: ((result: String?) -> Unit),
        doOnError: ((validationError: SignUpError?) -> Unit),
        isFromUpgradeCampaign: Boolean
    ) {
        // validateCode returns before validation finishes, and the outcome reaches the caller only
        // through the doOnSuccess and doOnError callbacks, which are passed on unchanged.
        viewModelScope.launch(dispatcher) {
            brandedSignUpInteractor.validateCode(
                code,
                doOnSuccess,
                doOnError,
                isFromUpgradeCampaign
            )
        }
    }

    // Certificate sign-up is validated as a fixed code
    fun signUpForCertificate(
        doOnSuccess: ((result: String?) -> Unit),
        doOnError: ((validationError: SignUpError?) -> Unit)
    ) {
        viewModelScope.launch(dispatcher) {
            // The campaign flag is always false here, so this path never counts as an upgrade
            // campaign.
            brandedSignUpInteractor.validateCode(
                "c3rt1f1c4t3",
                doOnSuccess,
                doOnError,
                false
            )
        }
    }

    // Quit For Good upgrade is validated as a fixed code
    fun upgradeWithQuitForGood(
        doOnSuccess: ((result: String?) -> Unit),
        doOnError: ((validationError: SignUpError?) -> Unit)
    ) {
        viewModelScope.launch(dispatcher) {
            brandedSignUpInteractor.validateCode(
                "qfg",
                doOnSuccess,
                doOnError,
                false
            )
        }
    }

    fun requiresPhoneNumberVerification(): Boolean {
        return brandedSignUpInteractor.requiresPhoneNumberVerification()
    }

    /**
     * The in-app offer and the onboarding offer come from separate interactor calls, and both can
     * be null, so callers must handle the null case.
     */
    fun upgradeOfferDetails(): UpgradeOfferDetails? {
        return upgradeOfferInteractor.offerDetailsInApp()
    }

    fun onboardingOfferDetails(): UpgradeOfferDetails? {
        return upgradeOfferInteractor.onboardingOfferDetails()
    }

    /**
     * This hides only the onboarding offer, and hideUpgradeOffer is the separate call for the
     * in-app one.
     */
    fun skipOnboardingUpgradeOffer() {
        upgradeOfferInteractor.hideOnboardingUpgradeOffer()
    }

    fun hideUpgradeOffer() {
        upgradeOfferInteractor.hideUpgradeOffer()
    }

    fun postcodeOffers(): List<PostcodeOffers?>? {
        return upgradeOfferInteractor.postcodeOffers()
    }

    fun logViewCodeEvent() {
        return brandedSignUpInteractor.logViewCodeEvent()
    }

    fun redeemInAppCode(
        code: String,
        doOnSuccess: ((result: String?) -> Unit),
        doOnError: ((validationError: SignUpError?) -> Unit)
    ) {
        viewModelScope.launch(dispatcher) {
            // The redeem event is logged before validation starts, so it is recorded even when the
            // code is rejected.
            brandedSignUpInteractor.logRedeemCode()
            brandedSignUpInteractor.validateCode(
                code,
                doOnSuccess,
                doOnError,
                false
            )
        }
    }
}
