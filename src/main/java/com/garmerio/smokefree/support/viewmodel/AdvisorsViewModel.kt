/*
 * Bridges the support screen to the advisors chat and to joinable events. Access checks are
 * suspend calls handed straight to the interactors. Plan activation and nickname saving start
 * coroutines in the view model scope and return at once, so callers cannot await their completion.
 */
package com.garmerio.smokefree.support.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmerio.smokefree.clinics.analytics.ExpertsAnalyticsTracker
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.joinable.interactor.JoinableEventInteractor
import com.garmerio.smokefree.joinable.model.JoinableEventAccess
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.support.AdvisorsAccess
import com.garmerio.smokefree.support.AdvisorsInteractor
import com.garmerio.smokefree.support.ExpertsConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class AdvisorsViewModel(
    private val preferencesManager: PreferencesManager,
    private val expertsAnalyticsTracker: ExpertsAnalyticsTracker,
    private val expertsConfig: ExpertsConfig,
    private val interactor: AdvisorsInteractor,
    private val eventInteractor: JoinableEventInteractor,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * A null or empty groupId is reported as "-", so the map always holds exactly one entry.
     */
    private fun userProperties(accountInfo: AccountEntity): Map<String, String> =
        linkedMapOf(
            "group" to (accountInfo.groupId.takeUnless { it.isNullOrEmpty() } ?: "-")
        )

    suspend fun advisorsAccess(): AdvisorsAccess = interactor.access()
    /**
     * Runs on Dispatchers.IO, not the injected dispatcher, and stamps the activation with the
     * current time; a null account is passed on to the interactor unchanged.
     */
    fun activatePlan(accountInfo: AccountEntity?) {
        viewModelScope.launch (Dispatchers.IO) {
            interactor.activatePlan(accountInfo,DateTime.now())
        }
    }

    /**
     * The entry analytics event is logged before the chat is launched, and a missing documentId is
     * sent as an empty string.
     */
    fun launchAdvisors(accountInfo: AccountEntity, nickName: String) {
        val id = accountInfo.documentId ?: ""
        expertsAnalyticsTracker.logEnterExperts()
        expertsConfig.launch(id, nickName, userProperties(accountInfo))
    }

    fun logExploreExperts() {
        expertsAnalyticsTracker.logVisitExpertsFromSupportCard()
    }

    suspend fun eventAccess(eventId: String, token: String): JoinableEventAccess =
        eventInteractor.access(eventId, token)

    /**
     * Returns before the nickname is written, so a read right after this call may not see the new
     * name yet.
     */
    fun saveChatName(chatName: String) {
        viewModelScope.launch (dispatcher) {
            preferencesManager.saveNickName(chatName)
        }
    }

    fun setup() {
        expertsConfig.initFreshChatService()
    }
}
