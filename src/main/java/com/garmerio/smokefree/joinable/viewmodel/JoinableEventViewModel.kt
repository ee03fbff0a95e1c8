/*
 * Keeps the user's status for a joinable event in LiveData and refreshes it from the participant
 * repository. An update runs only once a status exists. It picks the event from that status or
 * from remote config, then posts a settled copy holding either the latest past participation or
 * the participation in that event.
 */
package com.garmerio.smokefree.joinable.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmerio.smokefree.joinable.interactor.JoinableEventRegistrationInteractorInterface
import com.garmerio.smokefree.joinable.model.UserEventStatus
import com.garmerio.smokefree.joinable.repository.EventParticipantRepository
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.resources.RealStringsInteractor

class JoinableEventViewModel(
    val remoteConfig: RemoteConfigManager,
    private val eventParticipantRepository: EventParticipantRepository,
    val registrationInteractor: JoinableEventRegistrationInteractorInterface,
    val stringsInteractor: RealStringsInteractor
) : ViewModel() {
    val currentEventStatus: MutableLiveData<UserEventStatus?> = MutableLiveData(null)

    suspend fun updateParticipationStatus() {
        // The LiveData starts as null, so this call does nothing until a status has been set.
        val currentStatus = currentEventStatus.value ?: return
        // The event already in the status takes precedence; remote config supplies one only when
        // the status has none.
        val latestRemoteEvent = currentStatus.event ?: remoteConfig.event

        if (latestRemoteEvent == null) {
            // No current event: fall back to the latest past participation
            val latestFirebaseEvent = eventParticipantRepository.pastEvents()
            // The copy is built from the value read now, so a value cleared meanwhile posts null;
            // postValue delivers asynchronously.
            currentEventStatus.postValue(
                currentEventStatus.value?.copy(
                    isLoading = false,
                    isPendingConfirmation = false,
                    hasParticipated = latestFirebaseEvent != null,
                    pastEvents = latestFirebaseEvent
                )
            )
        } else {
            // A non-null record means the user is participating; isLoading and isPendingConfirmation
            // are reset to false in both branches, which settles the status.
            val participant = eventParticipantRepository.isParticipatingInEvent(latestRemoteEvent.id)
            currentEventStatus.postValue(
                currentEventStatus.value?.copy(
                    event = latestRemoteEvent,
                    isParticipating = participant != null,
                    isLoading = false,
                    isPendingConfirmation = false,
                    participatingEvent = participant
                )
            )
        }
    }
}
