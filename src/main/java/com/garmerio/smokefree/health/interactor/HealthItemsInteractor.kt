/*
 * Turns stored health data into display items: for each entry, in repository order, it computes a
 * state from the current smoking status with HealthStateCalculator, then derives the description,
 * whole-number progress and an optional milestone label, and uses the list position as the item
 * id.
 */
package com.garmerio.smokefree.health.interactor

import com.garmerio.smokefree.R
import com.garmerio.smokefree.health.model.HealthItem
import com.garmerio.smokefree.health.model.HealthItemState
import com.garmerio.smokefree.health.repository.HealthRepository
import com.garmerio.smokefree.survey.interactor.SmokingStatusInteractor
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.resources.RealStringsInteractor

class HealthItemsInteractor(
    private val repository: HealthRepository,
    private val stateCalculator: HealthStateCalculator,
    private val stringsInteractor: RealStringsInteractor,
    private val dateFormatter: DateFormatter,
    private val smokingStatusInteractor: SmokingStatusInteractor
) {

    suspend fun getItems(): List<HealthItem> {
        val messages = repository.getMotivationalMessages()
        val status = smokingStatusInteractor.smokingStatus()
        return repository.getHealthData().mapIndexed { index, data ->
            val healthItemState =
                stateCalculator.calculateState(status, data, true)
            HealthItem(
                data.title,
                if (healthItemState.hasCompleted)
                    data.achievedDescription
                else
                    healthItemState.unlockMessage?.let { data.progressDescription.replace("%1\$s", it) } ?: "",
                healthItemState.progress.toInt(),
                index,
                healthItemState.hasCompleted,
                milestoneLabel = milestoneLabel(healthItemState, messages)
            )
        }
    }

    /**
     * Progress of exactly 100 gets a dated milestone label, with an empty date if unlockDate is
     * null; progress from 80 to 99 gets a random motivational message, so messages must not be
     * empty then; lower progress gets no label.
     */
    private fun milestoneLabel(healthItemState: HealthItemState, messages: List<String>) = when {
        healthItemState.progress.toInt() == 100 ->
            stringsInteractor.getFormattedString(
                R.string.health_home_milestone,
                healthItemState.unlockDate?.let { dateFormatter.formatDayMonthYear(it) } ?: ""
            )
        healthItemState.progress.toInt() > 79 -> messages.random()
        else -> null
    }
}
