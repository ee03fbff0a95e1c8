/*
 * Builds the list of survey reminder notifications a user should still get, each set a fixed
 * number of days after their quit date. getPendingNotifications returns nothing unless the feature
 * access manager allows surveys and the status entity opts the user in. Otherwise it adds one
 * notification for each milestone survey that the status does not mark as completed. Text comes
 * from string resources through the strings interactor. The one-month reminder uses a plain body,
 * while later reminders use a body holding the date two weeks after quitting, formatted as day and
 * month.
 */
package com.garmerio.smokefree.survey.interactor

import androidx.annotation.StringRes
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.notifications.model.SurveyNotification
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import org.joda.time.DateTime

class SurveyNotificationBuilder(
    private val stringsInteractor: RealStringsInteractor,
    private val featureAccessManager: FeatureAccessManager,
    private val dateFormatter: DateFormatter
) {

    fun getPendingNotifications(quitDate: DateTime, statusEntity: StatusEntity): List<SurveyNotification> {
        // shouldSeeSurveys is compared with true, so a null value counts as not opted in.
        if (!featureAccessManager.surveysEnabled()
            || statusEntity.shouldSeeSurveys != true) return emptyList()

        val pendingNotifications = mutableListOf<SurveyNotification>()

        // Example: a quit date of 1 March gives a reminder 28 days later, on 29 March; the final
        // argument matches the month count in the title.
        if (!statusEntity.hasCompletedOneMonthSurvey) {
            pendingNotifications.add(
                SurveyNotification(
                    quitDate.plusDays(28), rawValue(R.string.survey_notification_body),
                    rawValue(R.string.survey_notification_title_1month), 1
                )
            )
        }

        // From here on, every milestone shares the formatted quit-date body, and the day offsets
        // are fixed counts rather than exact multiples of 30 or 365 days.
        if (!statusEntity.hasCompletedThreeMonthSurvey) {
            pendingNotifications.add(
                SurveyNotification(
                    quitDate.plusDays(90), formattedQuitValue(quitDate),
                    rawValue(R.string.survey_notification_title_3month), 3
                )
            )
        }

        if (!statusEntity.hasCompletedSixMonthSurvey) {
            pendingNotifications.add(
                SurveyNotification(
                    quitDate.plusDays(182), formattedQuitValue(quitDate),
                    rawValue(R.string.survey_notification_title_6month), 6
                )
            )
        }

        // The one-year reminder falls 425 days after the quit date, so a quit on 1 January 2020
        // lands on 29 February 2021.
        if (!statusEntity.hasCompletedOneYearSurvey) {
            pendingNotifications.add(
                SurveyNotification(
                    quitDate.plusDays(425), formattedQuitValue(quitDate),
                    rawValue(R.string.survey_notification_title_1year), 12
                )
            )
        }

        if (!statusEntity.hasCompletedTwoYearSurvey) {
            pendingNotifications.add(
                SurveyNotification(
                    quitDate.plusDays(790), formattedQuitValue(quitDate),
                    rawValue(R.string.survey_notification_title_2year), 24
                )
            )
        }

        if (!statusEntity.hasCompletedThreeYearSurvey) {
            pendingNotifications.add(
                SurveyNotification(
                    quitDate.plusDays(1155), formattedQuitValue(quitDate),
                    rawValue(R.string.survey_notification_title_3year), 36
                )
            )
        }

        if (!statusEntity.hasCompletedFourYearSurvey) {
            pendingNotifications.add(
                SurveyNotification(
                    quitDate.plusDays(1520), formattedQuitValue(quitDate),
                    rawValue(R.string.survey_notification_title_4year), 48
                )
            )
        }

        if (!statusEntity.hasCompletedFiveYearSurvey) {
            pendingNotifications.add(
                SurveyNotification(
                    quitDate.plusDays(1885), formattedQuitValue(quitDate),
                    rawValue(R.string.survey_notification_title_5year), 60
                )
            )
        }

        // Entries come out in ascending date order because the checks run from the earliest
        // milestone to the latest; an empty list means every survey is done.
        return pendingNotifications
    }

    /**
     * Example: a quit on 10 January puts 24 January, formatted as day and month, into the
     * survey_quit_format_value template.
     */
    private fun formattedQuitValue(quitDate: DateTime) =
        stringsInteractor.getFormattedString(R.string.survey_quit_format_value, dateFormatter.asDayAndMonth(quitDate.plusWeeks(2)))

    private fun rawValue(@StringRes id: Int) = stringsInteractor.getString(id)
}
