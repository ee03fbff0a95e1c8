/*
 * Result of QuitStateCalculator.moveQuitDateInThePast that the interactor maps one-to-one into
 * QuitEditOutcome; these are plain classes, so they compare by identity.
 */
package com.garmerio.smokefree.account.quit

import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import org.joda.time.DateTime

sealed class QuitState {
    class UpdateQuitDate(val newQuitDateTime: DateTime): QuitState()
    class AdjustPreviousQuitEnds(val previousQuitEntity: QuitEntity?, val newQuitDateTime: DateTime): QuitState()
    class ShowConflict(val previousQuitDate: DateTime): QuitState()
    object Error: QuitState()
}
