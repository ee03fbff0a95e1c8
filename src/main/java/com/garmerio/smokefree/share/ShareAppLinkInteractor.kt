/*
 * Chooses which share link to hand out from the current account. It takes the first emission of
 * the account flow, asks isGmUser about it, and returns either gmLink or generalLink.
 */
package com.garmerio.smokefree.share

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.tools.AppLinkProvider

import kotlinx.coroutines.flow.firstOrNull

class ShareAppLinkInteractor(
    private val accessManager: FeatureAccessManager,
    private val repositoryAccount: RepositoryAccount,
    private val linkProvider: AppLinkProvider
) {

    suspend fun appLink(): String {
        // This suspends until the flow's first value. The result is null if the flow completes
        // without emitting, and it is passed to isGmUser as is.
        val account = repositoryAccount.getAccount().firstOrNull()
        return if (accessManager.isGmUser(account)) {
            linkProvider.gmLink()
        } else {
            linkProvider.generalLink()
        }
    }
}
