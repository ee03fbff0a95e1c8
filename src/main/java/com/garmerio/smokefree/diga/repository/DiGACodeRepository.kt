/*
 * Checks and redeems codes against the remote API for the stored account. Both calls first read
 * the account's first emitted value to build an auth key from its document id and secret. They
 * pick a language from the account preference, falling back to the device locale. validate returns
 * (false, null) for a locally invalid code or missing credentials, and otherwise maps the API
 * reply into (success, error description). redeem throws when credentials or the id are absent,
 * and otherwise returns the redeemed status or an error description.
 */
package com.garmerio.smokefree.diga.repository

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.diga.models.DiGACode
import com.garmerio.smokefree.repository.api.SmokeFreeAPIProvider
import com.garmerio.smokefree.repository.api.models.requests.DiGACodeCheckRequest
import com.garmerio.smokefree.repository.api.models.requests.DiGACodeRedeemRequest
import com.garmerio.smokefree.repository.api.models.responses.DiGACodeRedeemResponse
import com.garmerio.smokefree.repository.api.models.responses.SmokeFreeAPIErrorResponse
import com.garmerio.smokefree.tools.utils.LocaleUtils
import kotlinx.coroutines.flow.firstOrNull

class DiGACodeRepository(
    private val accountRepository: RepositoryAccount,
    private val api: SmokeFreeAPIProvider
) {
    /**
     * Returns (valid, message), and the message is non-null only when the API sent an error
     * response.
     */
    suspend fun validate(code: DiGACode): Pair<Boolean, String?> {
        if(!code.isValid) return Pair(false, null)
        val (authKey, language, _) = getAPIParams()
        if(authKey == null) return Pair(false, null)
        val request = DiGACodeCheckRequest(code.machineReadble, language)
        return api.digaCodeCheck(authKey, request).let {
            getResult(it.second, it.first)
        }
    }

    /**
     * An error response overrides the success flag, so (true, error "X") becomes (false, "X").
     */
    private fun getResult(
        response: SmokeFreeAPIErrorResponse?,
        success: Boolean
    ): Pair<Boolean, String?> {
        return if(response == null) Pair(success, null) else Pair(false, response.description)
    }

    suspend fun redeem(code: String, refreshToken: String): Pair<DiGACodeRedeemResponse.RedeemedAccountStatus?, String?> {
        val (authKey, language, id) = getAPIParams()
        if(authKey == null) throw Exception("No auth")
        if(id == null) throw Exception("No account id")
        // The account id is sent as both user and account id.
        val request = DiGACodeRedeemRequest(
            code = code,
            languageCode = language,
            email = refreshToken,
            userId = id,
            accountId = id
        )
        api.digaCodeRedeem(authKey, request).let {
            return if(it.second == null) {
                // With no error and no body, the result has no status and an empty message instead
                // of a null one.
                if(it.first != null) Pair(it.first?.status, null) else Pair(null, "")
            }
            else Pair(null,it.second?.description)
        }
    }

    /**
     * Returns (auth key, language, account id), where the key and id are both null whenever either
     * the id or the secret is missing.
     */
    private suspend fun getAPIParams(): Triple<String?, String, String?> {
        // Only the first emission of the account flow is read, so later account changes do not
        // affect a call already running.
        val manager = accountRepository.getAccount().firstOrNull()
        val id = manager?.documentId
        val secret = manager?.secret
        val language = manager?.preferences?.languageCode ?: LocaleUtils.currentLanguage
        return when {
            id == null || secret == null -> Triple(null, language, null)
            else -> Triple(api.headerAuthKey(id, secret), language, id)
        }
    }
}
