/*
 * Decides community access and supplies the Flutter token map, both from the chat name of the
 * first emitted account. state() asks for a nickname when the name is missing or empty. Otherwise
 * it requests a token and reports launch on a non-empty map or an error otherwise.
 * tokenDictionary() returns the map only when it is non-empty.
 */
package com.garmerio.smokefree.community.viewmodel

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.community.interactor.CommunityAuthInteractorInterface
import com.garmerio.smokefree.community.interactor.FirebaseCommunityAuthInteractor
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class CommunityAccessViewModel(
    val authInteractor: CommunityAuthInteractorInterface,
    val repositoryAccount: RepositoryAccount,
    analytics: AnalyticsProvider,
    val preferencesManager: PreferencesManager
) : FlutterViewModel(analytics) {

    suspend fun state(): CommunityAccessState {
        val account = repositoryAccount.getAccount().firstOrNull()
        val chatName = account?.preferences?.chatName
        if (chatName.isNullOrEmpty())
            return CommunityAccessState.DisplayNickNamePrompt

        val map = (authInteractor as FirebaseCommunityAuthInteractor).getToken(nickName = chatName)
        return withContext(Dispatchers.Main) {
            if (!map.isNullOrEmpty())
                CommunityAccessState.LaunchCommunity
            else CommunityAccessState.DisplayCommunityError
        }
    }


    suspend fun tokenDictionary(): Map<*, *>? {
        val account = repositoryAccount.getAccount().firstOrNull()
        // Only null stops here; an empty chat name goes on, and getToken returns null for it.
        val chatName = account?.preferences?.chatName ?: return null
        return (authInteractor as FirebaseCommunityAuthInteractor).getToken(nickName = chatName)
            .takeIf {
                !it.isNullOrEmpty()
            }
    }
}
