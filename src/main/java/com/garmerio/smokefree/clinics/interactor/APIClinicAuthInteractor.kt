/*
 * Authenticates the stored account against the clinic API and maps the reply to the default chat
 * room or to an error string. getClinicAccessState reads the account, derives a header key from
 * its documentId and secret, and sends the language code as JSON. It also keeps the built request
 * in cachedAuthRequest, so authConfig can hand it out later. Token reads and session clearing go
 * straight to the API provider.
 */
package com.garmerio.smokefree.clinics.interactor

import com.google.gson.GsonBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.clinics.interfaces.ClinicAuthInteractorInterface
import com.garmerio.smokefree.clinics.ui.model.ClinicData
import com.garmerio.smokefree.repository.api.SmokeFreeAPIProvider
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.utils.LocaleUtils
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.Request

class APIClinicAuthInteractor(
    private val accountRepository: RepositoryAccount,
    private val api: SmokeFreeAPIProvider
) : ClinicAuthInteractorInterface {

    /**
     * Null until getClinicAccessState gets past the key check; each such run replaces it with that
     * call's request.
     */
    var cachedAuthRequest : Request?= null

    override fun authConfig() = cachedAuthRequest

    override fun clearToken() {
        api.clearSesssion()
    }

    override fun getToken(): String {
        return api.clinicToken()
    }

    suspend fun getAPIHeaderAuthKey() : String?{
        val accountEntity = accountRepository.getAccount().firstOrNull()
        // If any part is missing, the method returns null, which getClinicAccessState turns into
        // the generic error.
        if (accountEntity == null || accountEntity.documentId == null || accountEntity.secret == null)
            return null
        return api.headerAuthKey(accountEntity.documentId!!, accountEntity.secret!!)
    }

    override suspend fun getClinicAccessState(clinicSlug: String?, clinicUuid: String?): Outcome<ClinicData> {
        val accountEntity = accountRepository.getAccount().firstOrNull()
        val api_key = getAPIHeaderAuthKey() ?: return Outcome.Error(R.string.error_generic)
        // The account preference wins, else LocaleUtils.currentLanguage; for "de", params becomes
        // {"language_code":"de"}.
        val lang = accountEntity?.preferences?.languageCode ?: LocaleUtils.currentLanguage
        val parameters : MutableMap<String, Any> = mutableMapOf(
            Pair("language_code", lang)
        )
        val gson = GsonBuilder().create()
        val params = gson.toJson(parameters)

        cachedAuthRequest = api.clinicAuthenticateRequest(api_key, params)
        val response = api.clinicAuthenticate(api_key, params)

        // In the reply pair, first holds the success body and second the error; a UserBan error
        // type gets its own message, and anything else gets the generic one.
        if (response.first != null)
            return Outcome.Success(
                ClinicData(
                    roomId = response.first!!.defaultRoom.id,
                    roomName = response.first!!.defaultRoom.name
                )
            )
        response.second?.let {
            if (it.type == USER_BAN)
                return Outcome.Error(R.string.error_clinic_user_is_banned)
            else
                return Outcome.Error(R.string.error_generic)
        }
        return Outcome.Error(R.string.error_generic)
    }

    companion object{
        const val USER_BAN = "UserBan"
    }
}
