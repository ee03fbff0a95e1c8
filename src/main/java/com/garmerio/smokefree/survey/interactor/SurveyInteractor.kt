/*
 * Decides which follow-up survey, if any, is due for a quitter and builds its display data. The
 * private surveyMonth maps the days elapsed since the quit date's midnight to a window per
 * milestone (1, 3 and 6 months, then 1 to 5 years). It returns that milestone's month count unless
 * the status says that survey is done. getSurveyData then picks title and description strings for
 * that month. It adds a survey type chosen by comparing the last recorded smoking date with two
 * weeks after quitting.
 */
package com.garmerio.smokefree.survey.interactor

import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.survey.interfaces.SurveyInteractorInterface
import com.garmerio.smokefree.survey.model.SurveyData
import com.garmerio.smokefree.survey.model.SurveyType
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import org.joda.time.DateTime
import org.joda.time.Days

class SurveyInteractor(
    private val stringsInteractor: RealStringsInteractor,
    private val smokingStatusInteractor: SmokingStatusInteractor,
    private val dateFormatter: DateFormatter
) : SurveyInteractorInterface {

    override fun surveyMonth(quitDate: DateTime, status: StatusEntity): Int? {
        // Quit dates still in the future yield no survey.
        if (quitDate.isBeforeNow) {
            return surveyMonth(quitDate, DateTime.now(), status)
        }
        return null
    }

    override suspend fun getSurveyData(quitDate: DateTime, status: StatusEntity): SurveyData? {
        val date = DateTime.now()
        val surveyMonth = surveyMonth(quitDate, date, status)
        // shouldSeeSurveys is compared to true, so a null flag suppresses surveys just like false.
        if (surveyMonth != null && status.shouldSeeSurveys == true && quitDate.isBeforeNow) {
            val surveyTypeInfo = surveyTypeInfo(quitDate)
            // Month 1 uses a fixed title; later milestones get a title built from the quit
            // deadline by data().
            return if (surveyMonth == MONTH_1) {
                SurveyData(
                    MONTH_1,
                    rawValue(R.string.survey_title_basic_5min),
                    rawValue(R.string.survey_description_month_1),
                    surveyTypeInfo.first,
                    surveyTypeInfo.second
                )
            } else if (surveyMonth == MONTH_3) {
                data(
                    quitDate,
                    surveyTypeInfo,
                    MONTH_3,
                    R.string.survey_description_month_3_6
                )
            } else if (surveyMonth == MONTH_6) {
                data(
                    quitDate,
                    surveyTypeInfo,
                    MONTH_6,
                    R.string.survey_description_month_6
                )
            } else if (surveyMonth == MONTH_12) {
                data(
                    quitDate,
                    surveyTypeInfo,
                    MONTH_12,
                    R.string.survey_description_month_12
                )
            } else if (surveyMonth == MONTH_24) {
                data(
                    quitDate,
                    surveyTypeInfo,
                    MONTH_24,
                    R.string.survey_description_month_24
                )
            } else if (surveyMonth == MONTH_36) {
                data(
                    quitDate,
                    surveyTypeInfo,
                    MONTH_36,
                    R.string.survey_description_month_36
                )
            } else if (surveyMonth == MONTH_48) {
                data(
                    quitDate,
                    surveyTypeInfo,
                    MONTH_48,
                    R.string.survey_description_month_48
                )
            } else if (surveyMonth == MONTH_60) {
                data(
                    quitDate,
                    surveyTypeInfo,
                    MONTH_60,
                    R.string.survey_description_month_60
                )
            } else {
                null
            }
        }
        return null
    }

    private fun surveyMonth(quitDate: DateTime, date: DateTime, status: StatusEntity): Int? {
        // Measured from the quit day's midnight, so the time of quitting is ignored; a moment 30
        // days and 8 hours after that midnight counts as 30.
        val daysBetween = Days.daysBetween(quitDate.withTimeAtStartOfDay(), date).days
        // Inclusive, non-overlapping windows are checked in order; day 30 gives MONTH_1 unless the
        // one-month survey is done, and day 50 falls in no window and gives null.
        return if (daysBetween in 25..42) {
            if (!status.hasCompletedOneMonthSurvey) {
                MONTH_1
            } else null
        } else if (daysBetween in 87..105) {
            if (!status.hasCompletedThreeMonthSurvey) {
                MONTH_3
            } else null
        } else if (daysBetween in 180..196) {
            if (!status.hasCompletedSixMonthSurvey) {
                MONTH_6
            } else null
        } else if (daysBetween in rangeFor(1)) {
            if (!status.hasCompletedOneYearSurvey) {
                MONTH_12
            } else null
        } else if (daysBetween in rangeFor(2)) {
            if (!status.hasCompletedTwoYearSurvey) {
                MONTH_24
            } else null
        } else if (daysBetween in rangeFor(3)) {
            if (!status.hasCompletedThreeYearSurvey) {
                MONTH_36
            } else null
        } else if (daysBetween in rangeFor(4)) {
            if (!status.hasCompletedFourYearSurvey) {
                MONTH_48
            } else null
        } else if (daysBetween in rangeFor(5) && !status.hasCompletedFiveYearSurvey) {
            MONTH_60
        } else null
    }

    // Days from a week before to 53 days after the given yearly anniversary
    private fun rangeFor(years: Int): IntRange {
        // Uses 365 days per year and ignores leap days: years = 1 gives 358..418, and years = 5
        // gives 1818..1878.
        val days = 365 * years
        return days - 7..days + 53
    }

    /**
     * Shared builder for every milestone after month 1, pairing the month count with the deadline
     * title and the given description resource.
     */
    private fun data(
        quitDate: DateTime,
        pair: Pair<SurveyType, Boolean>,
        months: Int,
        description: Int
    ): SurveyData {
        return SurveyData(
            months,
            formattedQuitValue(quitDate),
            rawValue(description),
            pair.first,
            pair.second
        )
    }

    private fun rawValue(id: Int) = stringsInteractor.getString(id)

    private fun formattedQuitValue(quitDate: DateTime): String {
        // The deadline is the quit date plus two weeks, shown as day and month inside the
        // meditate_challenge_text template.
        val deadline = quitDate.plusWeeks(2)
        val formatted = dateFormatter.asDayAndMonth(deadline)
        return stringsInteractor.getFormattedString(R.string.meditate_challenge_text, formatted)
    }

    private suspend fun surveyTypeInfo(quitDate: DateTime): Pair<SurveyType, Boolean> {
        val deadline = quitDate.plusWeeks(2)
        // A smoking record after the deadline gives BASIC with false; no record, or one on or
        // before the deadline, gives CERTIFICATE with true.
        return if (smokingStatusInteractor.lastRecordedSmokingDate()?.isAfter(deadline) == true) {
            Pair(SurveyType.BASIC, false)
        } else {
            Pair(SurveyType.CERTIFICATE, true)
        }
    }

    companion object {
        /**
         * Month counts returned by surveyMonth and passed as the first SurveyData value.
         */
        private const val MONTH_1 = 1
        private const val MONTH_3 = 3
        private const val MONTH_6 = 6
        private const val MONTH_12 = 12
        private const val MONTH_24 = 24
        private const val MONTH_36 = 36
        private const val MONTH_48 = 48
        private const val MONTH_60 = 60
    }
}
