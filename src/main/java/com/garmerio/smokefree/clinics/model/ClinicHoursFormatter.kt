/*
 * Builds the description line for a clinic session from where its start time falls relative to
 * now.
 */
package com.garmerio.smokefree.clinics.model

import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.ui.model.SessionTime
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import org.joda.time.DateTime

class ClinicHoursFormatter(
    val stringsInteractor: RealStringsInteractor,
    private val timeFormatter: TimeFormatter
) {

    fun getFormattedClinicHours(sessionTime: SessionTime, currentTime: DateTime): String {
        // Before the start, the text includes the formatted start time. At or after the start, a
        // fixed "today" string is used, so the end time is never shown.
        return if (currentTime.isBefore(sessionTime.startTime)) {
            stringsInteractor.getFormattedString(
                R.string.mindfulness_screen_info_text_clinics,
                formatWithDate(sessionTime)
            )
        } else {
            stringsInteractor.getString(R.string.mindfulness_screen_info_text_clinics_today)
        }
    }

    private fun formatWithDate(sessionTime: SessionTime): String {
        return timeFormatter.formatSimpleTime(sessionTime.startTime)
    }
}
