/*
 * Checks and randomises trial codes against the backend API. Both public calls first read the API
 * key from string resources and a language from the first account emission, falling back to the
 * device locale. If the key is null they return an empty result and make no request. validateTrial
 * sends only codes whose isValid is true, in machine-readable form, and merges the API's success
 * flag and error body into a pass/fail pair with an optional message.
 */
package com.garmerio.smokefree.diga.repository

import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.diga.models.TrialCode
import com.garmerio.smokefree.repository.api.SmokeFreeAPIProvider
import com.garmerio.smokefree.repository.api.models.requests.DiGATrialCodeCheckRequest
import com.garmerio.smokefree.repository.api.models.responses.SmokeFreeAPIErrorResponse
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.tools.utils.LocaleUtils
import kotlinx.coroutines.flow.firstOrNull

class DiGATrialCodeRepository(
    private val accountRepository: RepositoryAccount,
    private val api: SmokeFreeAPIProvider,
    private val stringsInteractor: RealStringsInteractor
) {

    suspend fun validateTrial(code: TrialCode): Pair<Boolean, String?> {
        // Invalid codes fail with no message and no request.
        if (code.isValid) {
            val (apiKey, language) = getAPIParams()
            if (apiKey == null) {
                return Pair(false, null)
            }
            val request = DiGATrialCodeCheckRequest(code.machineReadble, language)
            // The success flag counts only when no error body came back.
            val (success, responseBody) = api.digaTrialCodeCheck(apiKey, request)
            return getResult(responseBody, success)
        }
        return Pair(false, null)
    }

    suspend fun randomiseCode(
        code: String
    ): Pair<String?, SmokeFreeAPIErrorResponse?> {
        val (apiKey, language) = getAPIParams()
        if (apiKey == null) {
            return Pair(null, null)
        }
        val request = DiGATrialCodeCheckRequest(code, language)
        // Unlike validateTrial, the raw string is sent with no isValid check, and the API's pair
        // is returned unchanged.
        return api.digaTrialRandomisation(apiKey, request)
    }

    // An error response always means failure and carries its description as the message.
    private fun getResult(
        responseBody: SmokeFreeAPIErrorResponse?,
        success: Boolean
    ): Pair<Boolean, String?> = if (responseBody == null) {
        Pair(success, null)
    } else {
        Pair(false, responseBody.description)
    }

    // Returns the API key and the account's language, falling back to the device language.
    private suspend fun getAPIParams(): Pair<String?, String> {
        // Only the first emission is taken, so this does not wait on later updates; an empty flow
        // gives a null account and the device language.
        val account = accountRepository.getAccount().firstOrNull()
        val language = account?.preferences?.languageCode ?: LocaleUtils.currentLanguage
        val apiKey = stringsInteractor.getString(R.string.dashboard_api_key)
        return Pair(apiKey, language)
    }
}
