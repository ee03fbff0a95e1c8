/*
 * Computes how far the user has come toward one health milestone since quitting, as a percentage
 * clamped to 0..100, the seconds left, an unlock date and a formatted time-until-unlock text. When
 * regression is enabled and the entry loses a nonzero percentage, smoking after quitting adds a
 * recovery period proportional to the milestone's required time.
 */
package com.garmerio.smokefree.health.interactor

import com.garmerio.smokefree.data.local.entity.HealthEntity
import com.garmerio.smokefree.health.model.HealthItemState
import com.garmerio.smokefree.health.model.SmokingStatus
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.extensions.date.getSeconds

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import org.joda.time.DateTime

class HealthStateCalculator(private val timeFormatter: TimeFormatter) {

    companion object {
        fun zeroHealthState() = HealthItemState(false, 0.0F, false, 0, null, null)
    }

    fun calculateState(
        smokingStatus: SmokingStatus,
        healthData: HealthEntity,
        intervenePostQuit: Boolean
    ): HealthItemState {
        val referenceTime = smokingStatus.currentDate
        val startTime = smokingStatus.quitStartDate
        val smokingTime = smokingStatus.lastSmokingDate

        // With no quit date, or a quit date later than the current date, the result is the zero
        // state with every flag false.
        if (startTime == null || startTime.isAfter(referenceTime)) {
            return zeroHealthState()
        }
        val totalSeconds = healthData.timeRequired.toInt()
        var elapsedSecondsSinceQuit = referenceTime.getSeconds().toInt() - startTime.getSeconds().toInt()
        var secondsLeft = totalSeconds - elapsedSecondsSinceQuit
        val lostPercentage = healthData.percentageLostAfterSmoking
        var progressPercentage = (elapsedSecondsSinceQuit.toFloat() / totalSeconds.toFloat()) * 100

        val hasSmoked = smokingTime != null
        // Recovery time is that percentage of the required time, for example 3600 s with 25% lost
        // gives 900 s.
        val smokeRecovery = (totalSeconds * (lostPercentage / 100)).roundToInt()
        val isRegression = intervenePostQuit && hasSmoked && lostPercentage > 0f
        val finished = secondsLeft <= 0

        if (finished) {
            progressPercentage = 100f
            if (isRegression && smokingTime != null) {
                val elapsedSecondsFromSmoke = (referenceTime.getSeconds() - smokingTime.getSeconds()).toInt()
                // Once the milestone time has passed, a recent cigarette reopens it: with 3600 s
                // required, 900 s recovery and a smoke 300 s ago, 600 s remain and progress drops
                // to 100 - 600/3600*100, about 83.3.
                if (smokeRecovery > elapsedSecondsFromSmoke) {
                    secondsLeft = smokeRecovery - elapsedSecondsFromSmoke
                    val missingProgressPercentage = secondsLeft.toFloat() / totalSeconds.toFloat()
                    progressPercentage -= missingProgressPercentage * 100
                }
            }
        } else if (isRegression) {
            // Before the milestone is reached, the recovery is added both to the remaining time
            // and to the divisor, so 1800 s elapsed out of 3600 plus 900 gives 40% instead of 50%.
            secondsLeft += smokeRecovery
            elapsedSecondsSinceQuit = referenceTime.getSeconds().toInt() - startTime.getSeconds().toInt()
            progressPercentage = (elapsedSecondsSinceQuit / (totalSeconds + smokeRecovery).toFloat()) * 100
        }
        progressPercentage = min(100f, max(0f, progressPercentage))
        val hasAchieved = progressPercentage == 100f
        var unlockDate: DateTime? = startTime.plusSeconds(totalSeconds)
        val unlockMessage = if (!hasAchieved) {
            if (finished) {
                // A finished but regressed milestone unlocks when the recovery time has passed
                // since the last smoke.
                unlockDate = smokingTime?.plusSeconds(smokeRecovery)
            } else {
                // a regression pushes the unlock date back by the recovery time
                unlockDate = startTime.plusSeconds(if (isRegression) totalSeconds + smokeRecovery else totalSeconds)
            }
            unlockDate?.let { timeFormatter.getTotalTimeBetween(referenceTime, it, false) } ?: "-"
        } else {
            "-"
        }
        return HealthItemState(true, progressPercentage, hasAchieved, secondsLeft, unlockDate, unlockMessage)
    }
}
