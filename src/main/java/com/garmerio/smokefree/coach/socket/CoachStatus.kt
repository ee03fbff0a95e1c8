/*
 * Pairs a coach state with an optional history message, which defaults to null.
 */
package com.garmerio.smokefree.coach.socket

import com.garmerio.smokefree.coach.model.CoachState
import com.garmerio.smokefree.coach.ui.model.CoachHistoryItem

data class CoachStatus(
    val message: CoachHistoryItem? = null,
    val state: CoachState
)
