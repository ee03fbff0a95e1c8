/*
 * Reads the first value of the repository's quit-data, diary and craving flows to work out today's
 * resisted cravings, the start of the quit and the latest time the user smoked. These results are
 * combined with the provider's current time to build a SmokingStatus. The lapse-label check keeps
 * the latest smoking time, in seconds, in shared preferences, so the label shows only once for
 * each new lapse.
 */
package com.garmerio.smokefree.survey.interactor

import com.google.firebase.Timestamp
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.health.model.SmokingStatus
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.tools.date.DateTimeProvider
import com.garmerio.smokefree.tools.extensions.toSafeInt
import com.garmerio.smokefree.tools.extensions.date.getSeconds
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toTimestamp

import kotlinx.coroutines.flow.firstOrNull

import org.joda.time.DateTime

class SmokingStatusInteractor(
    private val repository: SharedDataRepository,
    private val sharedPreferences: RepositorySharedPreferences,
    private val dateTimeProvider: DateTimeProvider
) {

    companion object {
        const val LAST_BREAKDOWN_SEEN_KEY = "last_seen_penality_lapse_date"
    }

    /**
     * Null when the flow ends without emitting or its quit data is null.
     */
    suspend fun cigarettesSmoked(): Float? = repository.quitData().firstOrNull()?.cigarettesSmoked

    suspend fun getCravingResisted(): Int {
        // The window runs from local midnight to now, taken from the system clock rather than
        // dateTimeProvider.
        val midnightToday = DateTime.now().withTime(0, 0, 0, 0)

        // Each diary adds its cravings count, while each craving record adds one; diaries with 3
        // and 2 cravings plus 4 records give 9. The check `== false` also excludes records whose
        // didSmoke is null.
        val diaryResisted = repository.getDiaries().firstOrNull()
            ?.filter {
                (it.didSmoke == false) &&
                        (it.date >= midnightToday.toTimestamp()) &&
                        (it.date <= Timestamp.now())
            }
            ?.map { it.cravings.toSafeInt() }
            ?.sum() ?: 0

        val cravingResisted = repository.getCravings().firstOrNull()
            ?.count { it.didSmoke == false
                    && it.date >= midnightToday.toTimestamp()
                    && it.date <= Timestamp.now() } ?: 0

        return diaryResisted + cravingResisted
    }

    suspend fun lastRecordedSmokingDate(): DateTime? {
        val dates = mutableListOf<DateTime>()

        repository.getDiaries().firstOrNull()?.let { diaries ->
            dates.addAll(
                diaries.filter { it.didSmoke == true }.map { it.date.toDateTime() }
            )
        }

        repository.getCravings().firstOrNull()?.let { cravings ->
            dates.addAll(
                cravings.filter { it.didSmoke == true }.map { it.date.toDateTime() }
            )
        }

        // Sorting makes lastOrNull return the latest date, or null when no smoking entry exists.
        return dates.run { if (size > 1) sorted() else this }.lastOrNull()
    }


    suspend fun quitStartDate(): DateTime? =
        repository.quitData().firstOrNull()?.startDate?.toDateTime()

    // True only the first time a given lapse date is seen; the date is then remembered.
    suspend fun shouldShowPenaltyLabel(): Boolean {
        // With no smoking record, return false and leave the preference untouched.
        val lastRecordedSmokingDate = lastRecordedSmokingDate()?.getSeconds()?.toInt() ?: return false
        // 0 stands for no lapse seen yet.
        val lastSeenBreakdown = sharedPreferences._prefs.getInt(LAST_BREAKDOWN_SEEN_KEY, 0)
        return if (lastSeenBreakdown != lastRecordedSmokingDate) {
            sharedPreferences.save(LAST_BREAKDOWN_SEEN_KEY, lastRecordedSmokingDate)
            true
        } else false
    }

    suspend fun smokingStatus(): SmokingStatus = SmokingStatus(
        dateTimeProvider.getTimeNow(),
        quitStartDate(),
        lastRecordedSmokingDate()
    )
}
