/*
 * Supplies a certificate interactor that does nothing. Both suspend lookups return empty results,
 * and the link builder returns an empty string, so callers get nothing to show.
 */
package com.garmerio.smokefree.survey.disabled

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.survey.interfaces.CertificateInteractorInterface
import com.garmerio.smokefree.survey.model.Certificates

/** Disabled implementation of the [CertificateInteractorInterface]. */
internal class DisabledCertificateInteractor : CertificateInteractorInterface {
    override suspend fun certificates(): List<Certificates> = emptyList()
    /**
     * Both halves of the returned pair are null.
     */
    override suspend fun certificateDownloadLink(certificateId: Int): Pair<AccountEntity?, String?> = null to null

    override fun wheelOfFortuneLink(account: AccountEntity, version: String?): String = ""
}
