/*
 * Decides how a user may enter a joinable event. It reads the current account once, checks
 * participation for the event, and maps the outcome to one of three JoinableEventAccess results:
 * an error, a nickname prompt, or access with the given url.
 */
package com.garmerio.smokefree.joinable.interactor

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.joinable.model.JoinableEventAccess
import com.garmerio.smokefree.joinable.repository.EventParticipantRepository
import kotlinx.coroutines.flow.firstOrNull

class JoinableEventInteractor(
    private val repositoryAccount: RepositoryAccount,
    private val eventParticipantRepository: EventParticipantRepository
) {
    suspend fun access(eventId: String, url: String): JoinableEventAccess {
        // Only the first emitted account is used, and an empty flow ends in an error.
        val account = repositoryAccount.getAccount().firstOrNull() ?: return JoinableEventAccess.DisplayError
        val chatName = account.preferences.chatName
        val isParticipating = eventParticipantRepository.isParticipatingInEvent(eventId)
        // Only a null participation answer counts as an error; true and false both continue on to
        // the chat name check.
        return if (isParticipating == null) {
            JoinableEventAccess.DisplayError
        } else if (chatName.isNullOrEmpty()) {
            JoinableEventAccess.DisplayNickName(account)
        } else {
            JoinableEventAccess.GrantAccess(account, url)
        }
    }
}
