package com.garmerio.smokefree.survey.interfaces

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.survey.model.Certificates

interface CertificateInteractorInterface {
    /**
     * Plain call, unlike the two below, which return their results through the continuation.
     */
    fun wheelOfFortuneLink(account: AccountEntity, version: String?): String

    suspend fun certificates(): List<Certificates>

    /**
     * Takes a month number and yields the account and the link.
     */
    suspend fun certificateDownloadLink(month: Int): Pair<AccountEntity?, String?>
}
