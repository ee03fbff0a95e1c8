/*
 * Decides what changing the quit start time should do, then carries out the chosen change.
 * onDatePicked reads the stored quits and compares the picked time with the latest start. A later
 * time asks about a new attempt. An earlier or equal time goes to QuitStateCalculator, whose
 * result becomes a QuitEditOutcome. The apply methods only forward to the repository, so the
 * caller must pick the one that matches the outcome.
 */
package com.garmerio.smokefree.account.quit

import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import kotlinx.coroutines.flow.firstOrNull
import org.joda.time.DateTime

class QuitEditInteractor(
    private val repo: QuitRepository,
    private val calculator: QuitStateCalculator
) {

    suspend fun onDatePicked(localDateTime: DateTime): QuitEditOutcome {
        val quits = repo.getQuits().firstOrNull()
        // Only the first value of the flow is read, and a flow that completes without emitting
        // also ends here as Error.
        if (quits.isNullOrEmpty()) return QuitEditOutcome.Error

        val lastQuit = quits.maxByOrNull { it.startDate }
        if (lastQuit == null) {
            return QuitEditOutcome.Error
        }
        // A pick equal to the latest start is not after it, so it goes to the calculator instead
        // of the new-or-update question.
        val isAfterAttemptDate = localDateTime.isAfter(lastQuit.startDate.toDateTime())

        return if (isAfterAttemptDate) {
            QuitEditOutcome.AskNewOrUpdate(localDateTime)
        } else {
            // The when is exhaustive over the sealed QuitState, so any new state subclass needs a
            // mapping here.
            when (val state = calculator.moveQuitDateInThePast(quits, localDateTime)) {
                is QuitState.Error -> QuitEditOutcome.Error
                is QuitState.UpdateQuitDate ->
                    QuitEditOutcome.UpdateQuitDate(state.newQuitDateTime)
                is QuitState.AdjustPreviousQuitEnds -> QuitEditOutcome.AdjustPreviousEnds(
                    state.previousQuitEntity,
                    state.newQuitDateTime
                )
                is QuitState.ShowConflict ->
                    QuitEditOutcome.ShowConflict(state.previousQuitDate)
            }
        }
    }

    suspend fun applyAdjust(entity: QuitEntity?, newDate: DateTime) {
        repo.updatePreviousQuitEndDate(entity, newDate)
    }

    suspend fun applyUpdate(newDate: DateTime) {
        repo.updateQuitDate(newDate)
    }

    suspend fun applyNewAttempt(startDate: DateTime) {
        repo.startNewQuit(startDate)
    }
}
