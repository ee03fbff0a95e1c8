/*
 * Verifies an email address with the remote API. verify returns (false, null) for empty or badly
 * formed addresses without calling the API. Otherwise it sends the address and a language with an
 * auth key read from a string resource. It returns the API's flag, or false with the error
 * description. The language comes from the stored account's first emitted preferences, falling
 * back to the current locale.
 */
package com.garmerio.smokefree.diga.repository

import android.util.Patterns
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.repository.api.SmokeFreeAPIProvider
import com.garmerio.smokefree.repository.api.models.requests.VerifyUserEmailRequest
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.tools.utils.LocaleUtils
import kotlinx.coroutines.flow.firstOrNull

class DiGAEmailRepository(
    private val accountRepository: RepositoryAccount,
    private val api: SmokeFreeAPIProvider,
    private val realStringsInteractor: RealStringsInteractor
) {
    suspend fun verify(email: String): Pair<Boolean, String?> {
        if(!isValid(email)) return Pair(false, null)
        val (authKey, language) = getAPIParams()
        if(authKey == null) return Pair(false, null)
        val request = VerifyUserEmailRequest(email, language)
        return api.digaUserVerifyEmail(authKey, request).let {
            // An error response wins over the returned flag, and this inner return leaves verify
            // directly.
            return if(it.second == null) Pair(it.first, null) else Pair(false, it.second?.description)
        }
    }

    // The auth key for this call comes from app resources, not from the account
    suspend fun getAPIParams(): Pair<String, String> {
        val manager = accountRepository.getAccount().firstOrNull()
        val language = manager?.preferences?.languageCode ?: LocaleUtils.currentLanguage
        val authKey = realStringsInteractor.getString(R.string.instacare_twilio_auth_key)
        return Pair(authKey, language)
    }
    @Suppress("PatternMatchingStrictEmail")
    fun isValid(email: String): Boolean {
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
