package com.garmerio.smokefree.joinable.model

import com.garmerio.smokefree.repository.remote_config.models.JoinableEvent

/**
 * The defaults are the state before loading finishes: isLoading starts true and no event is known.
 * pastEvents holds one entity, not a list.
 */
data class UserEventStatus(
    val event: JoinableEvent? = null,
    val isParticipating: Boolean = false,
    val isPendingConfirmation: Boolean = false,
    val isPro: Boolean = false,
    val isLoading: Boolean = true,
    val participatingEvent: EventParticipantEntity? = null,
    // true if the user has ever participated to an event in the past
    val hasParticipated: Boolean = false,
    val pastEvents: EventParticipantEntity? = null
)
