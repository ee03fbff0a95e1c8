/*
 * Gets a certificate download token by calling the "certificateToken" callable function with
 * parameters built from a CertificateRequestModel. The call is awaited inside the coroutine. The
 * token is read from the result's map and returned as Response.Success.
 */
package com.garmerio.smokefree.survey.functions

import com.google.firebase.FirebaseNetworkException
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.garmerio.smokefree.tools.custom.struct.Response
import com.garmerio.smokefree.tools.utils.LocaleUtils
import kotlinx.coroutines.tasks.await

class CertificatesApi(private val functions: FirebaseFunctions) : CertificatesRestApi {

    override suspend fun getDownloadLink(model: CertificateRequestModel): Response<String> {
        return try {
            functions.getHttpsCallable("certificateToken")
                .call(model.toParams()).await()
                .let { (it.data as Map<*, *>)["token"] as String }
                .let { Response.Success(it) }
        } catch (e: FirebaseNetworkException) {
            // A network failure returns Error with a null message. A function error keeps its
            // exception message.
            Response.Error(null)
        } catch (e: FirebaseFunctionsException) {
            Response.Error(e.message)
        }
    }

    // The language sent is the device's current one, not the model's languageCode
    private fun CertificateRequestModel.toParams(): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>(
            PARAM_ACCOUNT_ID to accountId,
            PARAM_MONTH to month,
            PARAM_LANGUAGE_CODE to LocaleUtils.currentLanguage,
        ).also {
            // A null or empty publicName leaves the "name" key out entirely, rather than sending
            // it empty.
            if (!publicName.isNullOrEmpty()) {
                it[PARAM_NAME] = publicName
            }
        }
    }

    companion object {
        private const val PARAM_ACCOUNT_ID = "account_id"
        private const val PARAM_MONTH = "month"
        private const val PARAM_LANGUAGE_CODE = "language_code"
        private const val PARAM_NAME = "name"
    }
}
