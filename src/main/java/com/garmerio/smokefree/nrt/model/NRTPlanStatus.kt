/*
 * Maps an NRT plan to a prompt state by counting days since the last order against a fixed 14-day
 * dosage window.
 */
package com.garmerio.smokefree.nrt.model

import com.google.firebase.Timestamp
import com.garmerio.smokefree.repository.remote_config.models.NRTPlanInfo
import com.garmerio.smokefree.tools.extensions.date.toLocalTime
import org.joda.time.Days

sealed class NRTPlanStatus {
    object Ineligible : NRTPlanStatus()
    object Unknown : NRTPlanStatus()
    object Wait : NRTPlanStatus()
    class Start(val info: NRTPlanInfo) : NRTPlanStatus()
    class Remind(val info: NRTPlanInfo) : NRTPlanStatus()
    object Complete : NRTPlanStatus()

    companion object {
        private const val reorderDaysBefore = 7
        private const val dosageDaysDuration = 14

        /**
         * An ended plan is Complete, and a plan never ordered is Start. Otherwise both dates are
         * cut to midnight, so only whole calendar days count.
         */
        fun stateFor(plan: NRTPlan, info: NRTPlanInfo): NRTPlanStatus {
            if (plan.hasEnded == true) return Complete
            val lastOrderStartDate = plan.lastOrdered?.toLocalTime()?.withTimeAtStartOfDay()
                ?: return Start(info)
            val today = Timestamp.now().toLocalTime().withTimeAtStartOfDay()
            val daysUntilNextRefill = dosageDaysDuration - Days.daysBetween(lastOrderStartDate, today)
                .days
            val daysUntilReorder = daysUntilNextRefill - reorderDaysBefore
            // Five days after an order, 14 - 5 - 7 = 2 gives Wait. From day 7 onward the value is
            // 0 or less, which gives Remind.
            return if (daysUntilReorder > 0) Wait else Remind(info)
        }
    }
}
