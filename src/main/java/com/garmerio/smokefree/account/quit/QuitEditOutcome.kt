/*
 * Result of QuitEditInteractor.onDatePicked, where each case carries what the caller needs, such
 * as the entity and date that applyAdjust takes; as data classes they compare by value.
 */
package com.garmerio.smokefree.account.quit

import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import org.joda.time.DateTime

sealed class QuitEditOutcome {

    data class AskNewOrUpdate(val picked: DateTime) : QuitEditOutcome()
    data class UpdateQuitDate(val newDate: DateTime) : QuitEditOutcome()
    data class AdjustPreviousEnds(
        val previousQuit: QuitEntity?,
        val newDate: DateTime
    ) : QuitEditOutcome()

    data class ShowConflict(val previousQuitDate: DateTime) : QuitEditOutcome()
    object Error : QuitEditOutcome()
}
