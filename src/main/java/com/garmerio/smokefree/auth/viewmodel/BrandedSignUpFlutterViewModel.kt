/*
 * Backs a sign-up flow whose screens talk to it through a Flutter bridge, passing the interactor's
 * callbacks straight through. Sign-up submission picks a code from preferences or the config
 * manager, adds stored UTM params and hands everything to the interactor. The config is exposed as
 * a plain map parsed from the manager's JSON. Phone verification shares the preferences phone
 * number: storePhoneNumber must run before resendOneTimeCode can send anything. onFinish clears
 * the stored phone number, UTM params and sign-up link state.
 */
package com.garmerio.smokefree.auth.viewmodel

import com.garmerio.smokefree.auth.ui.model.SignUpError
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.garmerio.smokefree.auth.interactor.BrandedSignUpInteractorInterface
import com.garmerio.smokefree.auth.repository.BrandedSignUpConfigManager
import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrandedSignUpFlutterViewModel(
    analytics: AnalyticsProvider,
    private val configManager: BrandedSignUpConfigManager,
    private val brandedSignUpInteractor: BrandedSignUpInteractorInterface,
    private val sharedPreferences: RepositorySharedPreferences,
) : FlutterViewModel(analytics) {
    /**
     * Held only in memory, so it is lost when this ViewModel is cleared.
     */
    private var oneTimeCode: String? = null
    /**
     * Forwarded to createAccountWithData, so callers set it before submitting.
     */
    var isFromCampaign: Boolean = false

    private suspend fun submitBrandedSignupData(
        data: Map<String, Any?>,
        doOnSuccess: () -> Unit,
        doOnError: (error: SignUpError?) -> Unit,
    ) {
        // A stored "voucher_code" wins over the manager's validated code; if both are null,
        // nothing is submitted and neither callback ever runs.
        val code = sharedPreferences.getString("voucher_code") ?: configManager.getValidatedCode()
        code?.let {
            brandedSignUpInteractor.createAccountWithData(
                data,
                it,
                sharedPreferences.getUtmParams(),
                doOnSuccess,
                doOnError,
                isFromCampaign,
            )
        }
    }

    fun launchSubmitBrandedSignupData(
        data: Map<String, Any?>,
        doOnSuccess: () -> Unit,
        doOnError: (error: SignUpError?) -> Unit,
    ) {
        // Tied to viewModelScope, so a pending submission is cancelled if the ViewModel is
        // cleared; no switch back to the main thread happens here.
        viewModelScope.launch(Dispatchers.IO) {
            submitBrandedSignupData(data, doOnSuccess, doOnError)
        }
    }

    @Suppress("unchecked_cast")
    fun getBrandedSignUpConfig(): Map<String, Any>? {
        val jsonObject = configManager.configJson
        // Gson yields nested maps and lists, and turns JSON numbers into Double, so an integer
        // field such as 3 arrives as 3.0.
        return Gson().fromJson(jsonObject, Map::class.java) as Map<String, Any>?
    }

    fun configId(): String? {
        return configManager.getConfig()?.identifier
    }

    fun getOneTimeCode(): String? {
        return oneTimeCode
    }

    fun setOneTimeCode(code: String?) {
        oneTimeCode = code
    }

    fun storePhoneNumber(phoneNumber: String) {
        sharedPreferences.phoneNumber = phoneNumber
    }

    suspend fun submitPhoneNumber(
        phoneNumber: String,
        doOnSuccess: (verificationId: String?) -> Unit,
        doOnError: (error: String?) -> Unit,
    ) {
        brandedSignUpInteractor.verifyPhoneNumber(
            phoneNumber,
            doOnSuccess,
            doOnError,
        )
    }

    suspend fun resendOneTimeCode(
        doOnSuccess: (verificationId: String?) -> Unit,
        doOnError: (error: String?) -> Unit,
    ) {
        // Reuses the number saved by storePhoneNumber; if it is null, for example after onFinish,
        // nothing is sent and no callback fires.
        sharedPreferences.phoneNumber?.let {
            brandedSignUpInteractor.verifyPhoneNumber(
                it,
                doOnSuccess,
                doOnError,
            )
        }
    }

    suspend fun signInAndFinish(
        doOnSuccess: () -> Unit,
        doOnError: (error: SignUpError?) -> Unit,
    ) {
        brandedSignUpInteractor.signIn(doOnSuccess, doOnError)
    }

    fun getCurrentEmail(): String? {
        return brandedSignUpInteractor.getCurrentEmail()
    }

    fun getPostcode(): String? {
        return sharedPreferences.getString("postcode")
    }

    fun onFinish() {
        // Resets every piece of stored sign-up state so a later sign-up starts clean.
        sharedPreferences.setAccountJustCreated(false)
        clearCodeSignUpLink()
        sharedPreferences.phoneNumber = null
        // Reset the stored UTM parameters to an empty set
        val editor = sharedPreferences._prefs.edit()
        editor.putStringSet("utm_params", emptySet())
        editor.apply()
    }

    fun clearCodeSignUpLink() {
        sharedPreferences.setHasEnteredAppViaSignUpCodeLink(false)
        sharedPreferences.setSignUpCode(null)
        // Upsell eligibility is saved immediately together with the link reset.
        sharedPreferences.saveImmediately("is_eligible_for_upsell", false)
    }
}
