/*
 * Fetches the DiGA trial prompt for the current account from the API and turns it into a
 * PromptModel. trialPrompts first calls getAPIParams, which reads the first emitted account and
 * builds an auth key from its document id and secret; without both, no request is made. The result
 * pairs an optional prompt with an optional error text.
 */
package com.garmerio.smokefree.dashboard.interactor

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.diga.models.PromptModel
import com.garmerio.smokefree.diga.models.PromptStyle
import com.garmerio.smokefree.repository.api.SmokeFreeAPIProvider
import com.garmerio.smokefree.repository.api.models.requests.TrialPromptRequest
import com.garmerio.smokefree.tools.utils.LocaleUtils
import kotlinx.coroutines.flow.firstOrNull

class DashboardPromptsInteractor(
    private val accountRepository: RepositoryAccount,
    private val api: SmokeFreeAPIProvider
) {
    suspend fun trialPrompts(): Pair<PromptModel?, String?> {
        val (apiKey, language, documentId) = getAPIParams()
        // Missing credentials, like a null response with no error, give no prompt and an empty
        // error string rather than null.
        if (documentId == null || apiKey == null) return Pair(null, "")
        val request = TrialPromptRequest(documentId = documentId, language = language)
        val (response, error) = api.digaTrialPrompt(
            apiKey,
            request
        )
        return if (error == null) {
            if (response != null) {
                Pair(
                    PromptModel(
                        title = response.title ?: "",
                        message = response.message ?: "",
                        style = mapStyle(response.style)
                    ), null
                )
            } else {
                Pair(null, "")
            }
        } else {
            Pair(null, error.description)
        }
    }

    /**
     * Unknown or null styles map to null instead of throwing; for example "warning" gives null.
     */
    private fun mapStyle(style: String?): PromptStyle? {
        return when (style) {
            "plain" -> PromptStyle.PLAIN
            "important" -> PromptStyle.IMPORTANT
            else -> null
        }
    }

    private suspend fun getAPIParams(): Triple<String?, String, String?> {
        val account = accountRepository.getAccount().firstOrNull()
        val documentId = account?.documentId
        val secret = account?.secret
        // Language falls back to the current locale when the account or its language preference is
        // missing.
        val language = account?.preferences?.languageCode ?: LocaleUtils.currentLanguage
        return if (documentId != null && secret != null) {
            val apiKey = api.headerAuthKey(
                documentId,
                secret
            )
            Triple(apiKey, language, documentId)
        } else {
            Triple(null, language, null)
        }
    }
}
