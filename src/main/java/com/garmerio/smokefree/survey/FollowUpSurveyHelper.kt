/*
 * Decides whether the follow-up survey should appear. A flag saved in shared preferences lasts
 * across launches, and a second flag is kept in memory for the current session only.
 * setShowSurveyOnNextLaunch sets the saved flag, and shouldDisplaySurvey checks both flags.
 */
package com.garmerio.smokefree.survey

import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat

class FollowUpSurveyHelper(
    private val repositorySharedPreferences: RepositorySharedPreferences,
) {

    var shouldShowSurveyOnNextLaunch: Boolean
        get() = repositorySharedPreferences._prefs.getBoolean(SHOW_SURVEY_ON_NEXT_LAUNCH, false)
        set(value) {
            repositorySharedPreferences.saveImmediately(SHOW_SURVEY_ON_NEXT_LAUNCH, value)
        }

    var hasJustFinishedFollowUpSurvey: Boolean = false

    fun setShowSurveyOnNextLaunch(startDate: String) {
        // Counts whole days from startDate to now. startDate must match the pattern, or the parse
        // throws.
        val days = Days.daysBetween(
            DateTime.parse(
                startDate,
                DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            ),
            DateTime.now()
        ).days
        // The range includes both ends: 24 and 42 set the flag, while 23 or 43 leave it as it is.
        // This method never clears the flag.
        if (days in 24..42) {
            shouldShowSurveyOnNextLaunch = true
        }
    }

    /**
     * True only when neither the saved flag nor the session flag is set.
     */
    fun shouldDisplaySurvey() = !shouldShowSurveyOnNextLaunch && !hasJustFinishedFollowUpSurvey

    companion object {
        private const val SHOW_SURVEY_ON_NEXT_LAUNCH = "show_survey_on_next_launch"
    }
}
