/*
 * Builds the list of certificates an account has earned from its Firestore survey documents, and
 * requests certificate download links from a remote API. certificates() queries surveys by account
 * id and routes each document to a version-3 or legacy parser. Each parser appends a labelled
 * Certificates entry when the smokedSinceTwoWeeks answer holds NOT_A_PUFF_ID.
 * certificateDownloadLink() reads the current account, builds a request with its public name and
 * language, and turns a successful response into an app link.
 */
package com.garmerio.smokefree.survey.interactor

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.survey.functions.CertificateRequestModel
import com.garmerio.smokefree.survey.functions.CertificatesApi
import com.garmerio.smokefree.survey.interfaces.CertificateInteractorInterface
import com.garmerio.smokefree.survey.model.Certificates
import com.garmerio.smokefree.survey.model.OldSurveyEntity
import com.garmerio.smokefree.survey.model.SurveyEntity
import com.garmerio.smokefree.tools.AppLinkProvider
import com.garmerio.smokefree.tools.await
import com.garmerio.smokefree.tools.custom.struct.Response
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.tools.utils.LocaleHelper
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException

class CertificateInteractor(
    private val api: CertificatesApi,
    private val appLinkProvider: AppLinkProvider,
    private val repositoryAccount: RepositoryAccount,
    private val firestore: FirebaseFirestore,
    private val stringsInteractor: RealStringsInteractor,
    private val localeHelper: LocaleHelper
) : CertificateInteractorInterface {

    private fun getCertificate(key: Int): Certificates {
        // Below 12 the label counts months; from 12 up it uses integer years, so 18 gives 1 year
        // and 24 gives 2 years, and leftover months are dropped.
        val monthsText = if (key < 12) {
            "$key ${stringsInteractor.getQuantityString(R.plurals.months, key)}"
        } else {
            "${key / 12} ${stringsInteractor.getQuantityString(R.plurals.years, key / 12)}"
        }

        val value = stringsInteractor.getFormattedString(R.string.certificate_button_text, monthsText)
        return Certificates(key, value)
    }

    private fun getV3SurveysIfAny(document: QueryDocumentSnapshot, certificates: MutableList<Certificates>) {
        // Mapping and read errors are caught and printed, so a malformed v3 document is skipped
        // alone instead of aborting certificates().
        try {
            val surveyDocument = document.toObject(SurveyEntity::class.java)
            val smoked = surveyDocument.smokedSinceTwoWeeks

            // A null or empty answer list yields no certificate; otherwise the list only has to
            // include NOT_A_PUFF_ID, so [0, 2] still qualifies.
            if (smoked.isNullOrEmpty()) return
            else if (smoked.contains(NOT_A_PUFF_ID).not()) return

            certificates.add(getCertificate(surveyDocument.surveyMonth))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Legacy documents hold a single answer compared by equality; unlike the v3 path, exceptions
     * here are not caught and propagate out of certificates().
     */
    private fun getLegacySurveysIfAny(document: QueryDocumentSnapshot, certificates: MutableList<Certificates>) {
        val surveyDocument = document.toObject(OldSurveyEntity::class.java)
        if (surveyDocument.smokedSinceTwoWeeks != NOT_A_PUFF_ID) return
        certificates.add(getCertificate(surveyDocument.surveyMonth))
    }

    private fun model(months: Int, documentId: String, user: AccountEntity): CertificateRequestModel {
        return CertificateRequestModel(documentId, months, user.preferences.publicName, localeHelper.getLanguageCode())
    }

    override suspend fun certificateDownloadLink(months: Int): Pair<AccountEntity?, String?> {
        // A missing account or document id returns null to null, the same result as an API error,
        // so callers cannot tell these cases apart.
        val user = repositoryAccount.getAccount().firstOrNull() ?: return null to null
        val documentId = user.documentId ?: return null to null
        val model = model(months, documentId, user)
        val response = api.getDownloadLink(model)

        return if (response is Response.Success) {
            user to appLinkProvider.certificateLink(response.data)
        } else if (response is Response.Error) {
            null to null
        } else {
            // Any response that is neither Success nor Error is raised as an HTTP 500 exception
            // with an empty body.
            throw HttpException(retrofit2.Response.error<Any>(500, "".toResponseBody()))
        }
    }

    override suspend fun certificates(): List<Certificates> {
        val accountId = repositoryAccount.getAccountId()

        val result = firestore.collection(SURVEYS)
            .whereEqualTo("account_id", accountId)
            .await()

        val certificates = mutableListOf<Certificates>()
        for (document in result) {
            // The version is compared as text, so both a stored number 3 and a string "3" take the
            // v3 path; a missing field becomes "null" and takes the legacy path.
            if (document.get("version").toString() == "3") {
                getV3SurveysIfAny(document, certificates)
            } else {
                getLegacySurveysIfAny(document, certificates)
            }
        }
        return certificates
    }

    override fun wheelOfFortuneLink(
        accountEntity: AccountEntity,
        version: String?
    ): String {
        // Missing ids become empty strings rather than failing.
        val documentId = accountEntity.documentId.orEmpty()
        val groupId = accountEntity.groupId.orEmpty()
        return appLinkProvider.wheelOfFortuneUrl(documentId, groupId, version)
    }

    companion object {
        private const val SURVEYS = "surveys"
        private const val NOT_A_PUFF_ID = 0
    }
}
